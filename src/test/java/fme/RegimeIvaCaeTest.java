/*
 * Tests for the VAT regime checkboxes and the promoter CAE table. PR, RN, art9 and np decide
 * whether the rate field and the qinv VAT columns 10 and 11 are shown, set regime_iva and
 * doc_3011, and drive regime validation. The CAE table fills descriptions and order numbers, and
 * its validator reports duplicates, incomplete rows, percentage sums and order by tag.
 */
package fme;

import static fme.Form.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RegimeIvaCaeTest
{
	Frame_IdPromotor p;

	@BeforeEach
	void novo()
	{
		Form.novo();
		p = idp();
	}

	/**
	 * True only when both VAT columns are visible.
	 */
	boolean colunasIva()
	{
		return CBData.qinv.cols[10].visible && CBData.qinv.cols[11].visible;
	}

	@Test
	void regimeMostraTaxaEColunasIva()
	{
		assertFalse(p.jTextField_Taxa.isVisible());
		p.jCheckBox_PR.doClick();
		assertTrue(p.jTextField_Taxa.isVisible() && p.jLabel_Taxa.isVisible());
		assertTrue(colunasIva());
		// With the VAT columns shown the JTable has 11 columns.
		assertEquals(11, CBData.qinv.handler.j.getColumnCount());
		assertEquals("1", v(CBData.Doc1, "doc_3011"));
		// RN replaces PR, hiding the rate field and VAT columns and resetting doc_3011 to "0".
		p.jCheckBox_RN.doClick();
		assertEquals("1", v(CBData.RegimeIva, "regime_iva"));
		assertFalse(p.jCheckBox_PR.isSelected());
		assertFalse(p.jTextField_Taxa.isVisible());
		assertFalse(colunasIva());
		assertEquals("0", v(CBData.Doc1, "doc_3011"));
		p.jCheckBox_art9.doClick();
		assertTrue(colunasIva());
		p.jCheckBox_np.doClick();
		assertFalse(colunasIva());
		// Unticking np and art9 leaves no regime, so regime_iva is empty and the columns stay
		// hidden.
		p.jCheckBox_np.doClick();
		p.jCheckBox_art9.doClick();
		assertEquals("", v(CBData.RegimeIva, "regime_iva"));
		assertFalse(colunasIva());
	}

	@Test
	void validarRegime()
	{
		assertEquals(1, CBData.RegimeIva.validar(null).msgs.size());
		p.jCheckBox_PR.doClick();
		assertEquals("Tem indicar a taxa do IVA - de preenchimento obrigatório", CBData.RegimeIva.validar(null).msgs.get(0).msg);
		escrever(p.jTextField_Taxa, "40");
		assertEquals(0, CBData.RegimeIva.validar(null).msgs.size());
		p.jCheckBox_PR.doClick();
		p.jCheckBox_np.doClick();
		assertEquals(0, CBData.RegimeIva.validar(null).msgs.size());
	}

	@Test
	void tabelaDeCaes()
	{
		CBTabela t = CBData.PromCae;
		assertEquals(4, t.handler.j.getRowCount());
		celula(t, "cae", 1, "56101");
		assertEquals("Restaurantes tipo tradicional", t.getColValue("cae_d", 1));
		assertEquals("", t.getColValue("n_ordem", 0));
		// Row 0 has no CAE and gets no order number; numbering counts only filled rows.
		assertEquals("1", t.getColValue("n_ordem", 1));
	}

	/**
	 * Resets the form itself so each call starts empty, fills CAE and percentage row by row and
	 * returns only the message tags.
	 */
	Vector<String> mensagens(String[][] linhas)
	{
		Form.novo();
		for (int i = 0; i < linhas.length; i++) {
			celula(CBData.PromCae, "cae", i, linhas[i][0]);
			celula(CBData.PromCae, "perc", i, linhas[i][1]);
		}
		Vector<String> v = new Vector<String>();
		for (CHValid_Msg m : CBData.PromCae.validar(null).msgs)
			v.add(m.tag);
		return v;
	}

	@Test
	void validarTabelaDeCaes()
	{
		assertEquals("[unique]", mensagens(new String[][] {{"01210", "60"}, {"01210", "40"}}).toString());
		assertEquals("[incomplet, 100%]", mensagens(new String[][] {{"01210", "60"}, {"02100", ""}}).toString());
		// 60 + 39.5 = 99.5, so only the 100% rule fails.
		assertEquals("[100%]", mensagens(new String[][] {{"01210", "60"}, {"02100", "39.5"}}).toString());
		// The first row's 40 is below the second's 60, which yields the ordem tag; swapping them
		// gives no messages.
		assertEquals("[ordem]", mensagens(new String[][] {{"01210", "40"}, {"02100", "60"}}).toString());
		assertEquals("[]", mensagens(new String[][] {{"01210", "60"}, {"02100", "40"}}).toString());
		// Builds on the last valid pair: a percentage in row index 2 without a CAE is reported as
		// "Linha 3".
		celula(CBData.PromCae, "perc", 2, "20");
		assertEquals("Linha 3 incompleta: CAE - de preenchimento obrigatório", CBData.PromCae.validar(null).msgs.get(0).msg);
	}
}
