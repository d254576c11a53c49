/*
 * Tests the location page in four parts. The first is how the start and end dates set the year
 * columns of mob, and the second how changing the ITI resets dependent values. The third is which
 * choices the dependent cell lists offer, and the fourth the site table's validation messages.
 * Each test starts from a fresh form, with p as the location page and t as the site table.
 */
package fme;

import static fme.Form.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocInvTest
{
	Frame_LocInv p;
	CBTabela t;

	@BeforeEach
	void novo()
	{
		Form.novo();
		p = loc();
		t = CBData.preds;
	}

	/**
	 * Enters both dates as a user would and returns the first and last mob column titles, such as
	 * "2012..2014".
	 */
	String anos(String inicio, String fim)
	{
		escrever(p.jTextField_initInv, inicio);
		escrever(p.jTextField_endInv, fim);
		CBTabela m = CBData.mob;
		return m.cols[0].title + ".." + m.cols[m.cols.length - 1].title;
	}

	@Test
	void datasDaoOsAnosDaMaoDeObra()
	{
		// The asserted pairs show how dates map to years. A 2003 start with a 2014 end gives
		// 2007..2014, and a 2018 to 2019 span gives only 2015. An end in 2016 is cut to 2015, and
		// an end before the start gives 2012..2015.
		assertEquals("2012..2014", anos("2012-03-01", "2014-06-30"));
		assertEquals(3, CBData.mob.handler.j.getColumnCount());
		assertEquals("2007..2014", anos("2003-05-01", "2014-06-30"));
		assertEquals("2015..2015", anos("2018-01-01", "2019-06-30"));
		assertEquals("2012..2015", anos("2012-03-01", "2016-01-01"));
		assertEquals("2012..2015", anos("2012-03-01", "2011-01-01"));
		// An impossible date such as February 30 is refused, and the record keeps its previous
		// start date.
		escrever(p.jTextField_initInv, "2012-02-30");
		assertEquals("2012-03-01", v(CBData.operacao, "initInv"));
		// A malformed value written straight into the record bypasses the field's check. The years
		// then fall back to 2009..2015, and validation reports the start date as incorrect.
		CBData.operacao.getByName("initInv").setStringValue("2012-03-01 10:00");
		assertEquals("2009..2015", anos("2012-03-01 10:00", "2014-06-30"));
		assertEquals("Data de início do investimento incorrecta", CBData.operacao.validar(null).msgs.get(0).msg);
		assertFalse(p.jTextField_invTotal.isEditable());
	}

	@Test
	void mudarItiLimpaDescricoesEDespesas()
	{
		// The promoter type is set first because, without it and an ITI, the description list
		// offers nothing.
		idp().jComboBox_Beneficiario.setSelectedItem("Baldios");
		p.jComboBox_locarea.setSelectedItem("ITI Douro Internacional");
		assertEquals("02", v(CBData.operacao, "locarea"));
		celula(t, "desc_d", 0, "Silvo-ambiental");
		assertEquals("02", t.getColValue("desc", 0));
		celula(CBData.qinv, "desp_d", 0, "Plantação de galerias ripícolas");
		// Choosing the same ITI again keeps the row's description. Only a different ITI clears
		// desc, desc_d and the qinv expense.
		p.jComboBox_locarea.setSelectedItem("ITI Douro Internacional");
		assertEquals("02", t.getColValue("desc", 0));
		p.jComboBox_locarea.setSelectedItem("ITI Castro Verde");
		assertEquals("", t.getColValue("desc", 0) + t.getColValue("desc_d", 0));
		assertEquals("", CBData.qinv.getColValue("desp_d", 0));
	}

	@Test
	void listasDescricaoApoioEFreguesia()
	{
		// In a fresh form, with no promoter type and no ITI, the description list is empty.
		assertEquals(0, lista(t, "desc_d", 0).size());
		idp().jComboBox_Beneficiario.setSelectedItem("Baldios");
		p.jComboBox_locarea.setSelectedItem("ITI Douro Internacional");
		assertEquals(Arrays.asList("Agro-ambiental", "Silvo-ambiental"), lista(t, "desc_d", 0));
		assertEquals(0, lista(t, "apoio_d", 0).size());
		p.jComboBox_locarea.setSelectedItem("ITI Serra da Estrela");
		assertEquals(Arrays.asList("Silvo-ambiental"), lista(t, "desc_d", 0));
		celula(t, "desc_d", 0, "Silvo-ambiental");
		Vector<String> apoios = lista(t, "apoio_d", 0);
		// The support list appears only once a description is chosen. Choosing its first entry
		// stores the code 01 in apoio.
		assertEquals(6, apoios.size());
		assertEquals("Recuperação de charcas temporárias", apoios.lastElement());
		celula(t, "apoio_d", 0, apoios.get(0));
		assertEquals("01", t.getColValue("apoio", 0));

		assertEquals(0, lista(t, "freguesia_d", 0).size());
		// Parishes are offered only after a municipality is chosen. Choosing the same municipality
		// again keeps the parish code, while a different one clears the parish code and text and
		// stores its own code, 1106 for Lisboa.
		celula(t, "concelho_d", 0, "Porto");
		assertEquals(Arrays.asList("Bonfim", "Campanhã"), lista(t, "freguesia_d", 0));
		celula(t, "freguesia_d", 0, "Campanhã");
		assertEquals("131202", t.getColValue("freguesia", 0));
		celula(t, "concelho_d", 0, "Porto");
		assertEquals("131202", t.getColValue("freguesia", 0));
		celula(t, "concelho_d", 0, "Lisboa");
		assertEquals("1106", t.getColValue("concelho", 0));
		assertEquals("", t.getColValue("freguesia", 0) + t.getColValue("freguesia_d", 0));
	}

	@Test
	void validarLocais()
	{
		// An empty table gives a single "Lista vazia" message.
		assertEquals("Lista vazia", t.validar(null).msgs.get(0).msg);
		String[] cols = {"n_local", "zona_homogenea", "n_parc", "desc_d", "apoio_d", "data_i", "data_f", "concelho_d", "freguesia_d"};
		String[] val = {"1", "Z", "10", "Agro-ambiental", "Recuperação de montados", "2012-01-01", "2016-12-31", "Lisboa", "Ajuda"};
		for (int i = 0; i < cols.length; i++) {
			celula(t, cols[i], 0, val[i]);
			celula(t, cols[i], 1, val[i]);
		}
		assertEquals(0, t.validar(null).msgs.size());
		// Row 2 repeats site 1, so its zone and end date must match row 1, and the emptied parcel
		// number adds an incomplete-row message. The three messages come in the order asserted
		// below.
		t.setColValue("zona_homogenea", 1, "Y");
		t.setColValue("data_f", 1, "2017-12-31");
		t.setColValue("n_parc", 1, "");
		Vector<String> m = new Vector<String>();
		for (CHValid_Msg x : t.validar(null).msgs)
			m.add(x.msg);
		assertEquals(Arrays.asList("Linha 2: Zona homogénea diferente do indicado na linha 1 para o local 1",
				"Linha 2: Data de fim diferente do indicado na linha 1 para o local 1",
				"Linha 2 incompleta: N.º Parcelário - de preenchimento obrigatório"), m);
	}
}
