package fme;

import java.util.Vector;
import javax.swing.JCheckBox;

/** Pagina dos documentos a apresentar: uma caixa por documento, com o seu numero. */
class Frame_Docs extends DefaultFrame
{
	static final String[] DOCS = {"1011", "1012", "1013", "1021", "1023", "1041", "1051", "1061",
			"1062", "1063", "1064", "1065", "1071", "1081", "1082", "1083", "1113", "1115", "1116",
			"1171", "1173", "1174", "1175", "1176", "1177", "1178", "3011"};
	/**
	 * caixas.get(i) is the box of DOCS[i], and CBRegisto_Docs depends on this order.
	 */
	Vector<JCheckBox> caixas = new Vector<JCheckBox>();

	Frame_Docs()
	{
		super("Documentos a apresentar", 300);
		for (int i = 0; i < DOCS.length; i++)
			caixas.add(put(new JCheckBox("Documento " + DOCS[i]), 10 + 190 * (i % 4), 40 + 26 * (i / 4), 185, 22));
	}
}
