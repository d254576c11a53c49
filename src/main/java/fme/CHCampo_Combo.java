package fme;

import javax.swing.JComboBox;

/**
 * Campo de lista: a lista mostra "" e as descricoes da tabela de CTabelas com o nome dado; v e' o
 * codigo da linha escolhida.
 */
class CHCampo_Combo extends CHCampo
{
	CTabela t;
	JComboBox c;
	private boolean a_mostrar = false;

	CHCampo_Combo(String tag, String tabela, JComboBox c, CBRegisto reg)
	{
		super(tag, reg);
		try {
			// tabela must be the name of a static CTabela field of CTabelas, such as "Concelhos".
			// Any other name fails here, at construction.
			t = (CTabela) CTabelas.class.getDeclaredField(tabela).get(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("Tabela " + tabela, e);
		}
		this.c = c;
		t._populateComboBox(c);
		c.addActionListener(e -> {
			// a_mostrar stops the selection made by mostrar() from coming back in as a user
			// change.
			if (!a_mostrar) setStringValue(codigo());
		});
	}

	String codigo()
	{
		Object d = c.getSelectedItem();
		// The code is looked up by description under the table's current filter. A description
		// that is not found gives "".
		return d == null || d.equals("") ? "" : t.lookup(t.dCol, d.toString(), t.cCol);
	}

	@Override
	void mostrar()
	{
		a_mostrar = true;
		c.setSelectedItem(v.length() == 0 ? "" : t.getDesign(v));
		a_mostrar = false;
	}

	@Override
	void extract()
	{
		v = codigo();
	}
}
