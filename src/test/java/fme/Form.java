/*
 * Test helpers that start a form the way fmeMain does and drive it as a user would. escrever sets
 * text and fires Enter, celula prepares the cell editor for the row before setting the value, and
 * tecla hands a key press to every key listener of a table. In this way the application's own
 * listeners run. preencher uses them to fill every page, and idp and loc fetch pages by name from
 * the shared Load register.
 */
package fme;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Ajudas dos testes: o formulario arrancado como o faz fmeMain e as accoes de um utilizador. */
class Form
{
	/** Um formulario novo, com as tabelas de referencia sem filtro, como no arranque. */
	static void novo()
	{
		// These reference tables are static, so a filter left by an earlier test is cleared before
		// the form is rebuilt.
		CTabelas.ConcelhosF1.clear_filter();
		CTabelas._itiF1.clear_filter();
		fmeMain.reconfig("cfg-param2.xml", null);
	}

	static Frame_IdPromotor idp()
	{
		return (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
	}

	static Frame_LocInv loc()
	{
		return (Frame_LocInv) fmeFrame.Paginas.getPage("LocInv");
	}

	/** Escreve no campo e carrega em Enter. */
	static void escrever(JTextField t, String s)
	{
		t.setText(s);
		t.postActionEvent();
	}

	static String v(CBRegisto r, String tag)
	{
		return r.getByName(tag).v;
	}

	/** Edita a celula como o utilizador: o editor abre na linha, depois o valor e' guardado. */
	static void celula(CBTabela t, String tag, int row, String v)
	{
		JTable j = t.handler.j;
		// getColIndex gives the index in cols, and visivel maps it to the column the JTable shows.
		// The two differ when columns are hidden: qinv has 13 columns but shows 9.
		int c = t.handler.visivel(t.getColIndex(tag));
		// The editor is prepared for this row before the value is set. An editor whose choices
		// depend on the row's other cells, such as the support list, is therefore built as on a
		// click.
		j.getCellEditor(row, c).getTableCellEditorComponent(j, j.getValueAt(row, c), true, row, c);
		j.setValueAt(v, row, c);
	}

	/** Os itens que a lista da celula oferece ao abrir na linha row. */
	@SuppressWarnings("rawtypes")
	static Vector<String> lista(CBTabela t, String tag, int row)
	{
		JTable j = t.handler.j;
		int c = t.handler.visivel(t.getColIndex(tag));
		return itens((JComboBox) j.getCellEditor(row, c).getTableCellEditorComponent(j, "", true, row, c));
	}

	@SuppressWarnings("rawtypes")
	static Vector<String> itens(JComboBox c)
	{
		Vector<String> v = new Vector<String>();
		// Starts at 1, skipping the first item, so a list with a single item gives an empty
		// vector.
		for (int i = 1; i < c.getItemCount(); i++)
			v.add(c.getItemAt(i).toString());
		return v;
	}

	static void tecla(CBTabela t, int row, int key)
	{
		JTable j = t.handler.j;
		// A negative row clears the selection, so Insert then adds the new row at the end.
		if (row >= 0) j.setRowSelectionInterval(row, row);
		else j.clearSelection();
		for (KeyListener k : j.getKeyListeners())
			k.keyPressed(new KeyEvent(j, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	/** Um formulario completo em todas as paginas. */
	static void preencher()
	{
		Frame_IdPromotor p = idp();
		p.jCheckBox_Colectiva.doClick();
		p.jCheckBox_colectiva1.doClick();
		escrever(p.jTextField_NIF, "123456789");
		escrever(p.jTextField_Nome, "Quinta do Vale");
		escrever(p.jTextField_Morada, "Rua Direita 1");
		escrever(p.jTextField_Localidade, "Lisboa");
		escrever(p.jTextField_CodPostal, "1000-001");
		escrever(p.jTextField_LocPostal, "Lisboa");
		p.jComboBox_Concelho.setSelectedItem("Lisboa");
		escrever(p.jTextField_Telefone, "210000000");
		escrever(p.jTextField_EMail, "quinta@vale.pt");
		p.jComboBox_Beneficiario.setSelectedItem("Produtores agrícolas e florestais");
		escrever(p.jTextField_RespNome, "Ana Silva");
		escrever(p.jTextField_RespFunc, "Gerente");
		escrever(p.jTextField_RespMovel, "910000000");
		escrever(p.jTextField_RespEMail, "ana@vale.pt");
		p.jCheckBox_Consult_Nao.doClick();
		p.jCheckBox_PR.doClick();
		escrever(p.jTextField_Taxa, "40");
		celula(CBData.PromCae, "cae", 0, "01210");
		celula(CBData.PromCae, "perc", 0, "60");
		celula(CBData.PromCae, "cae", 1, "02100");
		celula(CBData.PromCae, "perc", 1, "40");

		loc().jComboBox_locarea.setSelectedItem("ITI Peneda-Gerês");
		escrever(loc().jTextField_initInv, "2012-03-01");
		escrever(loc().jTextField_endInv, "2014-06-30");
		// Fills two sites, numbered 1 and 2, with the same description, support, dates and place.
		for (int i = 0; i < 2; i++) {
			celula(CBData.preds, "n_local", i, "" + (i + 1));
			celula(CBData.preds, "zona_homogenea", i, "Z" + i);
			celula(CBData.preds, "n_parc", i, "12" + i);
			celula(CBData.preds, "desc_d", i, "Agro-ambiental");
			celula(CBData.preds, "apoio_d", i, "Recuperação de montados");
			celula(CBData.preds, "data_i", i, "2012-01-01");
			celula(CBData.preds, "data_f", i, "2016-12-31");
			celula(CBData.preds, "concelho_d", i, "Lisboa");
			celula(CBData.preds, "freguesia_d", i, "Ajuda");
		}
		// Each entry holds a site number, an amount for inv_s and a month, so site 1 gets two
		// investments, of 1000 and 250.
		String[][] inv = {{"1", "1000", "2012/05"}, {"2", "500", "2013/01"}, {"1", "250", "2013/06"}};
		for (int i = 0; i < inv.length; i++) {
			celula(CBData.qinv, "n_local", i, inv[i][0]);
			celula(CBData.qinv, "desp_d", i, CTabelas.inp.getDesign("44"));
			celula(CBData.qinv, "desc", i, "Muro");
			celula(CBData.qinv, "unid_d", i, "m");
			celula(CBData.qinv, "quant", i, "10");
			celula(CBData.qinv, "val_unit", i, "10");
			celula(CBData.qinv, "inv_s", i, inv[i][1]);
			celula(CBData.qinv, "taxa", i, "23");
			celula(CBData.qinv, "data", i, inv[i][2]);
		}
	}
}
