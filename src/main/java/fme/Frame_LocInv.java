/*
 * Builds the investment location and schedule page: a combo for the intervention area, a total
 * field, start and end date fields, and a table of sites, each placed through the inherited put
 * helper. The getters only hand back these components, so other code can fill them and listen to
 * them.
 */
package fme;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Pagina da area de intervencao (ITI), do calendario e dos locais do investimento. */
@SuppressWarnings("rawtypes")
class Frame_LocInv extends DefaultFrame
{
	JComboBox jComboBox_locarea = new JComboBox();
	JTextField jTextField_invTotal = new JTextField();
	JTextField jTextField_initInv = new JTextField();
	JTextField jTextField_endInv = new JTextField();
	JTable jTable_predios = new JTable();
	JScrollPane jScrollPane_preds;

	Frame_LocInv()
	{
		super("Localização e Calendarização do Investimento", 560);
		put("ITI", jComboBox_locarea, 10, 40, 240, 400);
		put("Investimento total", jTextField_invTotal, 10, 66, 240, 120);
		// The total is never typed. The tests only read it, and it shows a derived value such as
		// 1991.50 after a filled form is reopened.
		jTextField_invTotal.setEditable(false);
		put("Data de início (AAAA-MM-DD)", jTextField_initInv, 10, 92, 240, 100);
		put("Data de conclusão (AAAA-MM-DD)", jTextField_endInv, 10, 118, 240, 100);
		put(new JLabel("Locais alvo de investimentos não produtivos"), 10, 155, 780, 22);
		// For a table, put returns the scroll pane it wraps the table in. The pane is kept so
		// getJScrollPane_preds can hand it out.
		jScrollPane_preds = put(jTable_predios, 10, 180, 780, 370);
	}

	JComboBox getJComboBox_locarea() {return jComboBox_locarea;}
	JTextField getJTextField_invTotal() {return jTextField_invTotal;}
	JTextField getJTextField_initInv() {return jTextField_initInv;}
	JTextField getJTextField_endInv() {return jTextField_endInv;}
	JTable getJTable_predios() {return jTable_predios;}
	JScrollPane getJScrollPane_preds() {return jScrollPane_preds;}
}
