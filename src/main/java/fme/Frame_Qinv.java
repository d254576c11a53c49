/*
 * Builds the investment classification page, which holds only a table in a scroll pane. The two
 * getters expose the table and its pane.
 */
package fme;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/** Pagina da classificacao dos investimentos. */
class Frame_Qinv extends DefaultFrame
{
	JTable jTable_predios = new JTable();
	JScrollPane jScrollPane_preds;

	Frame_Qinv()
	{
		super("Classificação dos Investimentos", 500);
		jScrollPane_preds = put(jTable_predios, 10, 40, 780, 450);
	}

	JTable getJTable_predios() {return jTable_predios;}
	JScrollPane getJScrollPane_preds() {return jScrollPane_preds;}
}
