package fme;

import java.util.Vector;
import javax.swing.JCheckBox;

/**
 * Campo de opcoes exclusivas: a i-esima caixa vale opt[i]; v e' "" quando nenhuma esta' marcada
 * (e entao a caixa dummy guarda a escolha). Clicar de novo na caixa marcada limpa a escolha.
 */
class CHCampo_Opt extends CHCampo
{
	String[] opt;
	Vector<JCheckBox> caixas = new Vector<JCheckBox>();
	JCheckBox dummy = null;

	CHCampo_Opt(String tag, String[] opt, CBRegisto reg)
	{
		super(tag, reg);
		this.opt = opt;
	}

	void addComponent(final JCheckBox b)
	{
		// Boxes must be added in the order of opt: the n-th box stands for opt[n]. Adding more
		// boxes than opt has entries throws.
		final String o = opt[caixas.size()];
		caixas.add(b);
		// Unticking sets "", so clicking the ticked box again clears the choice.
		b.addActionListener(e -> setStringValue(b.isSelected() ? o : ""));
	}

	@Override
	void mostrar()
	{
		for (int i = 0; i < caixas.size(); i++)
			caixas.get(i).setSelected(opt[i].equals(v));
		// setSelected fires no ActionEvent, so showing a value does not loop back into
		// setStringValue.
		if (dummy != null) dummy.setSelected(v.length() == 0);
	}

	@Override
	void extract()
	{
		v = "";
		for (int i = 0; i < caixas.size(); i++)
			if (caixas.get(i).isSelected()) v = opt[i];
	}
}
