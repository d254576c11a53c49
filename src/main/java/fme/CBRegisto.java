package fme;

import java.util.Vector;

/** Registo do formulario: os seus campos, pela ordem, numa pagina. */
class CBRegisto
{
	String tag = "";
	boolean started = false;
	Vector<CHCampo> Campos = new Vector<CHCampo>();

	public String getPagina()
	{
		// The base class belongs to no page; subclasses override this.
		return "";
	}

	CHCampo getByName(String tag)
	{
		for (CHCampo c : Campos)
			if (c.tag.equals(tag)) return c;
		return null;
	}

	/** Corre depois de mudar o campo tag. */
	void on_update(String tag)
	{
	}

	/** Descricao gravada ao lado do valor do campo tag ("" quando nao tem). */
	String on_xml(String tag)
	{
		return "";
	}

	String on_xml_d(String tag, CTabela t)
	{
		// Gives the description of this field's code in t, or "" when t has no such code under its
		// current filter.
		return t.getDesign(getByName(tag).v);
	}

	void clear()
	{
		// This goes through setStringValue, so every field that actually changes fires on_update.
		for (CHCampo c : Campos)
			c.setStringValue("");
	}

	void extract()
	{
		for (CHCampo c : Campos)
			c.extract();
	}

	/**
	 * The base class adds nothing and returns the group it was given; the same holds for validar2
	 * and validar3.
	 */
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return err_list;
	}

	CHValid_Grp validar2(CHValid_Grp err_list)
	{
		return err_list;
	}

	CHValid_Grp validar3(CHValid_Grp err_list)
	{
		return err_list;
	}
}
