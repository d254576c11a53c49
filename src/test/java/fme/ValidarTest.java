/*
 * Tests whole-form validation through CBData.validar. On a new form the groups come in page order,
 * each naming a page that exists. A form filled by Form.preencher yields no groups.
 */
package fme;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class ValidarTest
{
	@Test
	void formularioNovoListaOsGruposPelaOrdemDasPaginas()
	{
		Form.novo();
		Vector<String> titulos = new Vector<String>();
		Vector<String> paginas = new Vector<String>();
		for (CHValid_Grp g : CBData.validar()) {
			titulos.add(g.titulo);
			paginas.add(g.pagina);
			assertNotNull(fmeFrame.Paginas.getPage(g.pagina), g.titulo);
		}
		assertEquals("[Identificação do Promotor, Responsável pela Operação, Enquadramento do Regime do IVA, "
				+ "Actividades Económicas do Promotor, Investimento e Calendarização, Localização da Área de Intervenção, "
				+ "Identificação das locais alvo de investimentos não produtivos, Classificação dos Investimentos, "
				+ "Mão de obra utilizada no investimento: ]", titulos.toString());
		assertEquals("[IdPromotor, IdPromotor, IdPromotor, IdPromotor, LocInv, LocInv, LocInv, Qinv, Financ]", paginas.toString());
		// Group 4, "Investimento e Calendarização", begins with the missing start date.
		assertEquals("Data de início - de preenchimento obrigatório", CBData.validar().get(4).msgs.get(0).msg);
	}

	@Test
	void formularioCompletoNaoTemErros()
	{
		Form.novo();
		// Filled after the reset, so the empty result covers every page of one complete form.
		Form.preencher();
		assertEquals("[]", CBData.validar().toString());
	}
}
