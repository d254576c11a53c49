/*
 * Tests that a filled form survives a save and reopen, and that opening a file which is not a form
 * throws and leaves the current values alone. estado() flattens every record field and every
 * non-empty table row into text, in CBData.porPagina order, so two states compare as plain
 * strings.
 */
package fme;

import static fme.Form.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FicheiroTest
{
	@TempDir
	File dir;

	/** Todos os valores dos registos e das linhas preenchidas das tabelas. */
	static String estado()
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : CBData.porPagina())
			if (o instanceof CBRegisto)
				for (CHCampo c : ((CBRegisto) o).Campos)
					sb.append(c.tag).append('=').append(c.v).append('\n');
			else
				for (String[] r : ((CBTabela) o).dados)
					if (!((CBTabela) o).isEmpty(r)) sb.append(String.join(";", r)).append('\n');
		return sb.toString();
	}

	@Test
	void gravarNovoEAbrir() throws Exception
	{
		Form.novo();
		String vazio = estado();
		preencher();
		String cheio = estado();
		File f = new File(dir, "form.xml");
		CBData.gravar(f);
		String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		// Each list choice is saved as its code, with the displayed text in the d attribute.
		assertTrue(xml.contains("<concelho d=\"Lisboa\">1106</concelho>"));
		assertTrue(xml.contains("<distrito d=\"Lisboa\">11</distrito>"));
		assertTrue(xml.contains("<tipoProm d=\"Produtores agrícolas e florestais\">02</tipoProm>"));
		assertTrue(xml.contains("<estado_civil d=\"Solteiro\">0</estado_civil>"));
		assertTrue(xml.contains("<locarea d=\"ITI Peneda-Gerês\">01</locarea>"));

		// Clearing must give back exactly the fresh state: the Taxa field is hidden again and qinv
		// has its 14 starting rows.
		CBData.clear();
		assertEquals(vazio, estado());
		assertFalse(idp().jTextField_Taxa.isVisible());
		assertEquals(14, CBData.qinv.dados.size());

		// Reopening must restore the filled state and the values derived from it. These include
		// the mob year columns starting at 2012, and a total of 1991.50, which is the sum of the
		// first mob row.
		CBData.abrir(f);
		assertEquals(cheio, estado());
		assertTrue(CBData.qinv.cols[11].visible);
		assertEquals(9, itens(loc().jComboBox_locarea).size());
		assertEquals("2012", CBData.mob.cols[0].title);
		assertEquals("[1138.00, 853.50, 0.00]", java.util.Arrays.toString(CBData.mob.dados.get(0)));
		assertEquals("1991.50", loc().jTextField_invTotal.getText());
		assertTrue(idp().jTextField_Taxa.isVisible());
		assertEquals("Quinta do Vale", idp().jTextField_Nome.getText());
	}

	@Test
	void ficheiroQueNaoEFormulario() throws Exception
	{
		Form.novo();
		escrever(idp().jTextField_Nome, "Quinta do Vale");
		String antes = estado();
		Vector<File> maus = new Vector<File>();
		maus.add(Files.write(new File(dir, "a.xml").toPath(), "<outro><nome>x</nome></outro>".getBytes()).toFile());
		maus.add(Files.write(new File(dir, "b.xml").toPath(), "texto".getBytes()).toFile());
		// A well-formed file with another root and plain text that is not XML must both throw, and
		// each failure must leave the state unchanged.
		for (File f : maus) {
			assertThrows(Exception.class, () -> CBData.abrir(f));
			assertEquals(antes, estado());
		}
	}
}
