package fme;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/** Pagina da mao de obra utilizada no investimento, por ano. */
class Frame_Financ extends DefaultFrame
{
	JTable jTable_predios = new JTable();
	JScrollPane jScrollPane_preds;

	Frame_Financ()
	{
		super("Mão de obra utilizada no investimento", 160);
		// The table sits in a scroll pane 780 wide and 60 high.
		jScrollPane_preds = put(jTable_predios, 10, 40, 780, 60);
	}

	JTable getJTable_predios() {return jTable_predios;}
	JScrollPane getJScrollPane_preds() {return jScrollPane_preds;}
}
