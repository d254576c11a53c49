package fme;

import java.io.InputStream;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.NodeList;

/** Arranque: carrega as paginas da configuracao e abre a janela principal. */
class fmeMain
{
	public static void main(String[] args)
	{
		// The pages are Swing components, so they are built on the event thread.
		SwingUtilities.invokeLater(() -> {
			reconfig("cfg-param2.xml", null);
			new fmeFrame().setVisible(true);
		});
	}

	/**
	 * Carrega as paginas da configuracao cfg (e as de cfg2, quando nao e' null), constroi sobre
	 * elas os registos e as tabelas e limpa-os: um formulario novo.
	 */
	static void reconfig(String cfg, String cfg2)
	{
		fmeFrame.Load.clear();
		ler(cfg);
		// The pages of cfg2 follow those of cfg in Load.
		if (cfg2 != null) ler(cfg2);
		// build runs only after every page is loaded; clear then leaves a new form.
		CBData.build();
		CBData.clear();
		if (fmeFrame.janela != null) fmeFrame.janela.mostrarPaginas();
	}

	private static void ler(String cfg)
	{
		try (InputStream in = fmeMain.class.getResourceAsStream(cfg)) {
			NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("pagina");
			for (int i = 0; i < l.getLength(); i++) {
				String nome = l.item(i).getTextContent().trim();
				// Each <pagina> text NOME names the class fme.Frame_NOME, which needs a
				// no-argument constructor.
				fmeFrame.Load.add(new fmeFrame.CPagina(nome,
						(DefaultFrame) Class.forName("fme.Frame_" + nome).getDeclaredConstructor().newInstance()));
			}
		} catch (Exception e) {
			// Any failure stops start-up with the configuration name, including a missing
			// resource, which reaches parse as null.
			throw new IllegalStateException("Configuração " + cfg, e);
		}
	}
}
