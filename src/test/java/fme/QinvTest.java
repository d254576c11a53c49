/*
 * Tests for the investment table qinv. The local and expense option lists are derived from the
 * preds table and the beneficiary and area choices. Cost with VAT is computed under each regime
 * and fed into the totals. The tests also cover row insertion and deletion by key, refusal of bad
 * cell values and validation messages.
 */
package fme;

import static fme.Form.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QinvTest
{
	CBTabela q;

	@BeforeEach
	void novo()
	{
		Form.novo();
		q = CBData.qinv;
	}

	@Test
	void listasDeLocalEDespesa()
	{
		idp().jComboBox_Beneficiario.setSelectedItem("Produtores agrícolas e florestais");
		loc().jComboBox_locarea.setSelectedItem("ITI Peneda-Gerês");
		assertEquals(0, lista(q, "desp_d", 0).size());
		// Rows 0 to 2 get locals 3, 1 and 3, so the n_local list holds the distinct values in
		// first-seen order: "3", "1".
		for (String[] l : new String[][] {{"0", "3"}, {"1", "1"}, {"2", "3"}}) {
			celula(CBData.preds, "n_local", Integer.parseInt(l[0]), l[1]);
			celula(CBData.preds, "desc_d", Integer.parseInt(l[0]), "Agro-ambiental");
		}
		assertEquals(Arrays.asList("3", "1"), lista(q, "n_local", 0));
		celula(q, "n_local", 0, "1");
		assertEquals(Arrays.asList(CTabelas.inp.getDesign("44"), CTabelas.inp.getDesign("45"), CTabelas.inp.getDesign("49")),
				lista(q, "desp_d", 0));
		// A local not present in preds leaves the expense list empty.
		celula(q, "n_local", 0, "7");
		assertEquals(0, lista(q, "desp_d", 0).size());
	}

	@Test
	void ivaETotais()
	{
		// The investment period runs from 2012-03 to 2014-06; the third row is dated 2016, outside
		// it.
		escrever(loc().jTextField_initInv, "2012-03-01");
		escrever(loc().jTextField_endInv, "2014-06-30");
		celula(q, "inv_s", 0, "1000");
		celula(q, "data", 0, "2012/05");
		assertEquals("1000", q.getColValue("inv_c", 0));
		celula(q, "inv_s", 1, "500");
		celula(q, "data", 1, "2014/01");
		celula(q, "inv_s", 2, "250");
		celula(q, "data", 2, "2016/01");
		// The total 1750.00 counts all three rows, while row 0 of mob holds only 1000.00 and
		// 500.00, so the 2016 row is absent from it.
		assertEquals("1750.00", v(CBData.operacao, "invTotal"));
		assertEquals("[1000.00, 0.00, 500.00]", Arrays.toString(CBData.mob.dados.get(0)));
		// n_dossier of row 2 is "3" because rows 0 to 2 are all filled.
		assertEquals("3", q.getColValue("n_dossier", 2));

		idp().jCheckBox_PR.doClick();
		escrever(idp().jTextField_Taxa, "40");
		celula(q, "taxa", 0, "23");
		// Under PR with rate 40, row 0 gets 1000 + 230 × (100 − 40) / 100 = 1138.
		assertEquals(1138.0, _lib.to_double(q.getColValue("inv_c", 0)), 1e-9);
		assertEquals("1138.00", CBData.mob.dados.get(0)[0]);
		idp().jCheckBox_AR.doClick();
		celula(q, "taxa", 1, "13");
		assertEquals(565.0, _lib.to_double(q.getColValue("inv_c", 1)), 1e-9);
		celula(q, "inv_s", 1, "");
		assertEquals("", q.getColValue("inv_c", 1));
		// 1480.00 is 1000 × 1.23 + 250, so after switching to AR row 0 carries its whole 23% VAT
		// and the cleared row 1 adds nothing.
		assertEquals("1480.00", v(CBData.operacao, "invTotal"));
	}

	@Test
	void inserirEApagarLinhas()
	{
		celula(q, "inv_s", 0, "100");
		celula(q, "inv_s", 1, "200");
		// Inserting at row 0 places a blank row at index 1 and pushes the 200 row to index 2,
		// where n_dossier becomes "2", since it counts only filled rows.
		tecla(q, 0, KeyEvent.VK_INSERT);
		assertEquals(15, q.dados.size());
		assertEquals("", q.getColValue("inv_s", 1));
		assertEquals("2", q.getColValue("n_dossier", 2));
		// With row −1 the insertion still happens, growing the JTable to 16 rows.
		tecla(q, -1, KeyEvent.VK_INSERT);
		assertEquals(16, q.handler.j.getRowCount());
		// Deleting row 0 removes the 100 row; the 200 row lands at index 1 as dossier "1" and is
		// the only amount left in the total.
		tecla(q, 0, KeyEvent.VK_DELETE);
		assertEquals("200", q.getColValue("inv_s", 1));
		assertEquals("1", q.getColValue("n_dossier", 1));
		assertEquals("200.00", v(CBData.operacao, "invTotal"));
	}

	@Test
	void celulasRecusamValoresInvalidos()
	{
		// A dash separator, month 13, a negative amount and non-numeric quantity are each refused,
		// leaving the table empty.
		celula(q, "data", 0, "2013-05");
		celula(q, "data", 0, "2013/13");
		celula(q, "inv_s", 0, "-5");
		celula(q, "quant", 0, "abc");
		assertTrue(q.isEmpty());
		celula(q, "inv_s", 0, "12.5");
		assertEquals("12.5", q.getColValue("inv_s", 0));
	}

	@Test
	void validarInvestimentos()
	{
		// One amount in row index 1 yields seven messages; the text counts lines from one ("Linha
		// 2") while row stays zero-based.
		assertEquals("Lista vazia", q.validar(null).msgs.get(0).msg);
		celula(q, "inv_s", 1, "100");
		CHValid_Grp g = q.validar(null);
		assertEquals(7, g.msgs.size());
		assertEquals("Linha 2 incompleta: N.º Local - de preenchimento obrigatório", g.msgs.get(0).msg);
		assertEquals(1, g.msgs.get(0).row);
		assertSame(q, g.tabela);
	}
}
