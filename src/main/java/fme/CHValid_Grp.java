package fme;

import java.util.Vector;

/** Grupo de mensagens de validacao de um registo ou tabela, com o titulo e a pagina do dono. */
class CHValid_Grp
{
	String titulo;
	String pagina;
	CBTabela tabela = null;
	Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();

	CHValid_Grp(CBRegisto owner, String titulo)
	{
		this.titulo = titulo;
		// The owner's page is stored so that a message can lead back to it.
		pagina = owner.getPagina();
	}

	CHValid_Grp(CBTabela owner, String titulo)
	{
		this.titulo = titulo;
		pagina = owner.getPagina();
		// tabela is set only for table owners; it stays null for registo groups.
		tabela = owner;
	}

	void add_msg(CHValid_Msg m)
	{
		msgs.add(m);
	}

	public String toString()
	{
		return titulo;
	}
}
