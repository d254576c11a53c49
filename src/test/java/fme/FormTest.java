/*
 * Checks what start-up builds from the configuration: five pages, with the promoter page first and
 * no Params page, and which records and tables are started. It also checks the tables' column
 * counts and titles. qinv keeps 13 columns in cols but its JTable shows 9. In a new form mob shows
 * one column per year, from 2009 to 2015.
 */
package fme;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FormTest
{
	@Test
	void arrancaTodasAsPaginasRegistosETabelas()
	{
		Form.novo();
		assertEquals(5, fmeFrame.Load.size());
		assertEquals("Identificação do Promotor", fmeFrame.Load.get(0).frame.jLabel_PAG.getText());
		assertNull(fmeFrame.Paginas.getPage("Params"));
		for (CBRegisto r : new CBRegisto[] {CBData.Promotor, CBData.RegimeIva, CBData.operacao, CBData.Doc1, CBData.Grupo})
			assertTrue(r.started, r.tag);
		for (CBTabela t : new CBTabela[] {CBData.PromCae, CBData.preds, CBData.qinv, CBData.mob})
			assertTrue(t.started, t.tag);
		assertFalse(CBData.Params.started);
		assertEquals(13, CBData.qinv.cols.length);
		assertEquals(9, CBData.qinv.handler.j.getColumnCount());
		assertEquals("Unidade", CBData.qinv.handler.j.getColumnName(4));
		assertEquals(7, CBData.mob.handler.j.getColumnCount());
		assertEquals("2009", CBData.mob.handler.j.getColumnName(0));
		assertEquals("2015", CBData.mob.handler.j.getColumnName(6));
		assertEquals(27, CBData.Doc1.Campos.size());
		assertEquals(9, CBData.preds.handler.j.getColumnCount());
		assertEquals(5, CBData.preds.ui.linhas);
	}
}
