/*
 * Tests for the promoter identification frame, each starting from a form reset by Form.novo() in
 * setup. Choosing a county fills the district and NUTS fields, and choosing a district narrows the
 * county list. The person checkboxes exclude each other and set document flags. The beneficiary
 * type sets civil status, the area list and document flags. The name is echoed in page headers,
 * invalid NIF, postal code and e-mail text is refused, and validation message counts change as
 * fields are filled.
 */
package fme;

import static fme.Form.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PromotorTest
{
	Frame_IdPromotor p;
	CBRegisto r;

	@BeforeEach
	void novo()
	{
		Form.novo();
		// Assigned after Form.novo() so both refer to the freshly reset form rather than a
		// previous test's objects.
		p = idp();
		r = CBData.Promotor;
	}

	@Test
	void concelhoPreencheDistritoENuts()
	{
		p.jComboBox_Concelho.setSelectedItem("Porto");
		assertEquals("1312", v(r, "concelho"));
		// The expected district code "13" is the first two digits of the county code "1312".
		assertEquals("13", v(r, "distrito"));
		assertEquals("Porto", p.jComboBox_Distrito.getSelectedItem());
		assertEquals("Norte", p.jTextField_RegiaoD.getText());
		assertEquals("114", v(r, "nuts_iii"));
		assertEquals("Grande Porto", v(r, "nuts_iii_d"));
		// Clearing the county empties all four NUTS values but leaves the district already derived
		// ("13") in place.
		p.jComboBox_Concelho.setSelectedItem("");
		assertEquals("", v(r, "nuts_ii") + v(r, "nuts_ii_d") + v(r, "nuts_iii") + v(r, "nuts_iii_d"));
		assertEquals("13", v(r, "distrito"));
	}

	@Test
	void distritoFiltraConcelhos()
	{
		p.jComboBox_Distrito.setSelectedItem("Aveiro");
		assertEquals(Arrays.asList("Águeda", "Aveiro"), itens(p.jComboBox_Concelho));
		p.jComboBox_Distrito.setSelectedItem("");
		// With no district chosen the county list is unfiltered, six entries against the two under
		// Aveiro.
		assertEquals(6, itens(p.jComboBox_Concelho).size());
	}

	@Test
	void entidadeExclusivaENome()
	{
		p.jCheckBox_Colectiva.doClick();
		assertEquals("Designação Social", p.jLabel_Nome.getText());
		// Ticking the individual box after the collective one deselects the collective box and
		// turns the label back from "Designação Social" to "Nome".
		p.jCheckBox_Singular.doClick();
		assertEquals("0", v(r, "pessoa_sc"));
		assertFalse(p.jCheckBox_Colectiva.isSelected());
		assertEquals("Nome", p.jLabel_Nome.getText());
		// A second click unticks the individual box, which empties pessoa_sc and ticks the clear
		// checkbox instead.
		p.jCheckBox_Singular.doClick();
		assertEquals("", v(r, "pessoa_sc"));
		assertTrue(p.jCheckBox_PessoaClear.isSelected());
	}

	@Test
	void pessoaMarcaDocumentos()
	{
		p.jCheckBox_Singular1.doClick();
		assertEquals("11", v(CBData.Doc1, "doc_1011") + v(CBData.Doc1, "doc_1012"));
		assertEquals("00", v(CBData.Doc1, "doc_1013") + v(CBData.Doc1, "doc_1023"));
		// The collective box swaps the flags: doc_1013 and doc_1023 become 1 while doc_1011 and
		// doc_1012 go back to 0; unticking it leaves all four at 0.
		p.jCheckBox_colectiva1.doClick();
		assertEquals("11", v(CBData.Doc1, "doc_1013") + v(CBData.Doc1, "doc_1023"));
		assertEquals("00", v(CBData.Doc1, "doc_1011") + v(CBData.Doc1, "doc_1012"));
		p.jCheckBox_colectiva1.doClick();
		assertEquals("0000", v(CBData.Doc1, "doc_1011") + v(CBData.Doc1, "doc_1012") + v(CBData.Doc1, "doc_1013") + v(CBData.Doc1, "doc_1023"));
	}

	@Test
	void tipoDePromotor()
	{
		// An area is picked before the beneficiary so that the next assertions can show that
		// changing the beneficiary empties the chosen area.
		loc().jComboBox_locarea.setSelectedItem("ITI Peneda-Gerês");
		p.jComboBox_Beneficiario.setSelectedItem("Baldios");
		assertEquals("6", v(r, "estado_civil"));
		assertFalse(p.jComboBox_Estado_civil.isEnabled());
		assertEquals("", v(CBData.operacao, "locarea"));
		assertEquals(Arrays.asList("ITI Douro Internacional", "ITI Serra da Estrela", "ITI Castro Verde"), itens(loc().jComboBox_locarea));
		assertEquals("1", v(CBData.Doc1, "doc_1061"));
		assertEquals("0", v(CBData.Doc1, "doc_1171"));
		loc().jComboBox_locarea.setSelectedItem("ITI Castro Verde");
		p.jComboBox_Beneficiario.setSelectedItem("Produtores agrícolas e florestais");
		assertEquals("0", v(r, "estado_civil"));
		assertTrue(p.jComboBox_Estado_civil.isEnabled());
		assertEquals("", v(CBData.operacao, "locarea"));
		assertEquals(9, itens(loc().jComboBox_locarea).size());
		assertEquals("0111", v(CBData.Doc1, "doc_1061") + v(CBData.Doc1, "doc_1171") + v(CBData.Doc1, "doc_1021") + v(CBData.Doc1, "doc_1116"));
		// With no beneficiary type the area list has no entries at all.
		p.jComboBox_Beneficiario.setSelectedItem("");
		assertEquals(0, itens(loc().jComboBox_locarea).size());
	}

	@Test
	void nomeNoCabecalhoDasPaginas()
	{
		escrever(p.jTextField_Nome, "Quinta do Vale");
		// Every loaded page gets its own title followed by three spaces and the bracketed name.
		for (fmeFrame.CPagina pg : fmeFrame.Load)
			assertEquals(pg.frame.get_text() + "   [ Quinta do Vale ]", pg.frame.jLabel_PAG.getText());
		escrever(p.jTextField_Nome, "");
		assertEquals("Classificação dos Investimentos", fmeFrame.Paginas.getPage("Qinv").jLabel_PAG.getText());
	}

	@Test
	void camposRecusamTextoInvalido()
	{
		escrever(p.jTextField_NIF, "123456789");
		// The second NIF is refused, so both the record and the text field keep the earlier
		// accepted value.
		escrever(p.jTextField_NIF, "123456780");
		assertEquals("123456789", v(r, "nif"));
		assertEquals("123456789", p.jTextField_NIF.getText());
		// A postal code without the hyphen and an address without "@" are both refused; the e-mail
		// field is also cleared.
		escrever(p.jTextField_CodPostal, "1000001");
		escrever(p.jTextField_EMail, "sem.arroba.pt");
		assertEquals("", v(r, "cod_postal") + v(r, "email"));
		assertEquals("", p.jTextField_EMail.getText());
		escrever(p.jTextField_CodPostal, "1000-001");
		assertEquals("1000-001", v(r, "cod_postal"));
	}

	@Test
	void validarPedeCamposObrigatorios()
	{
		// On a fresh form the promoter group holds 13 messages, the first one for the NIF.
		CHValid_Grp g = CBData.Promotor.validar(null);
		assertEquals("Identificação do Promotor", g.titulo);
		assertEquals("Nº de Identificação Fiscal - de preenchimento obrigatório", g.msgs.get(0).msg);
		assertEquals(13, g.msgs.size());
		p.jComboBox_Beneficiario.setSelectedItem("Produtores agrícolas e florestais");
		assertEquals(12, CBData.Promotor.validar(null).msgs.size()); // pede a pessoa; tipo e estado civil preenchidos
		// Passing a new group instead of null still yields an empty message list for validar2
		// before the consult box is ticked.
		assertEquals(0, CBData.Promotor.validar2(new CHValid_Grp(CBData.Promotor, "c")).msgs.size());
		p.jCheckBox_Consult_Sim.doClick();
		assertEquals(10, CBData.Promotor.validar2(null).msgs.size());
		assertEquals(4, CBData.Promotor.validar3(null).msgs.size());
	}
}
