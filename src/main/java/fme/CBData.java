package fme;

import java.io.File;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Os dados do formulario: os registos e as tabelas, construidos sobre as paginas carregadas.
 * Limpar, gravar, abrir e validar seguem a ordem das paginas.
 */
class CBData
{
	/**
	 * These static fields are null until build() runs.
	 */
	static CBRegisto_Operacao operacao;
	static CBTabela_predios preds;
	static CBTabela_mao_obra mob;
	static CBTabela_QInv qinv;
	static CBRegisto_Promotor Promotor;
	static CBRegisto_RegimeIva RegimeIva;
	static CBTabela_PromCae PromCae;
	static CBRegisto_Params Params;
	static CBRegisto Doc1;
	static CBRegisto Grupo;
	static String medida = "";

	/**
	 * Within one page, porPagina lists the registos before the tables, each in the order they were
	 * added here.
	 */
	static Vector<CBRegisto> Registos = new Vector<CBRegisto>();
	static Vector<CBTabela> Tabelas = new Vector<CBTabela>();

	/** Constroi os registos e as tabelas; o Grupo, o ultimo, so' inicia com os outros prontos. */
	static void build()
	{
		operacao = new CBRegisto_Operacao();
		preds = new CBTabela_predios();
		mob = new CBTabela_mao_obra();
		qinv = new CBTabela_QInv();
		Promotor = new CBRegisto_Promotor();
		RegimeIva = new CBRegisto_RegimeIva();
		PromCae = new CBTabela_PromCae();
		Params = new CBRegisto_Params();
		Doc1 = new CBRegisto_Docs();
		// Grupo is never added to Registos, so clear, gravar, abrir and validar never reach it.
		Grupo = new CBRegisto();
		Grupo.tag = "Grupo";
		Grupo.started = true;
		// The vectors are cleared before refilling, so calling build() again does not duplicate
		// entries.
		Registos.clear();
		Registos.add(Promotor);
		Registos.add(RegimeIva);
		Registos.add(operacao);
		Registos.add(Params);
		Registos.add(Doc1);
		Tabelas.clear();
		Tabelas.add(PromCae);
		Tabelas.add(preds);
		Tabelas.add(qinv);
		Tabelas.add(mob);
	}

	/** Os registos e as tabelas iniciados, pela ordem das paginas carregadas. */
	static Vector<Object> porPagina()
	{
		Vector<Object> v = new Vector<Object>();
		// Only pages in fmeFrame.Load count, and only started entries count. A registo or table
		// whose page is not loaded is skipped by every pass below.
		for (fmeFrame.CPagina p : fmeFrame.Load) {
			for (CBRegisto r : Registos)
				if (r.started && r.getPagina().equals(p.name)) v.add(r);
			for (CBTabela t : Tabelas)
				if (t.started && t.getPagina().equals(p.name)) v.add(t);
		}
		return v;
	}

	/** Numeracoes e totais das tabelas refeitos. */
	static void atualizar()
	{
		for (Object o : porPagina())
			if (o instanceof CBTabela) ((CBTabela) o).on_update("", 0, "");
	}

	/**
	 * Um formulario novo, vazio. Ao limpar, os campos correm as suas dependencias, e as datas
	 * refazem os totais com as linhas de investimento ainda por limpar; a segunda passagem ja'
	 * encontra os campos vazios e so' esvazia esses totais e as tabelas.
	 */
	static void clear()
	{
		for (int i = 0; i < 2; i++)
			for (Object o : porPagina())
				if (o instanceof CBRegisto) ((CBRegisto) o).clear();
				else ((CBTabela) o).clear();
	}

	static void gravar(File f) throws Exception
	{
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element raiz = (Element) d.appendChild(d.createElement("fme"));
		for (Object o : porPagina()) {
			if (o instanceof CBRegisto) {
				CBRegisto r = (CBRegisto) o;
				Element e = (Element) raiz.appendChild(d.createElement(r.tag));
				for (CHCampo c : r.Campos) {
					Element x = (Element) e.appendChild(d.createElement(c.tag));
					x.setTextContent(c.v);
					// Nothing in abrir reads the "d" attribute back; fields are restored from the
					// element text alone.
					String desc = r.on_xml(c.tag);
					if (desc.length() > 0) x.setAttribute("d", desc);
				}
			} else {
				CBTabela t = (CBTabela) o;
				// Any cell still open in the editor is committed first, or its typed value would
				// be missing from dados.
				t.handler.stop_editing();
				Element e = (Element) raiz.appendChild(d.createElement(t.tag));
				for (int i = 0; i < t.dados.size(); i++) {
					// Empty rows are not written. On reopening, the saved rows fill the first rows
					// in order, so gaps between rows close up.
					if (t.isRowEmpty(i)) continue;
					Element row = (Element) e.appendChild(d.createElement("row"));
					for (int c = 0; c < t.cols.length; c++)
						row.appendChild(d.createElement(t.cols[c].col_tag)).setTextContent(t.dados.get(i)[c]);
				}
			}
		}
		Transformer tr = TransformerFactory.newInstance().newTransformer();
		tr.setOutputProperty(OutputKeys.INDENT, "yes");
		// Written as UTF-8, which matches what the parser in abrir expects from the XML
		// declaration.
		tr.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		tr.transform(new DOMSource(d), new StreamResult(f));
	}

	/** Le um formulario gravado; um ficheiro que nao o seja deixa o formulario como estava. */
	static void abrir(File f) throws Exception
	{
		Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
		// The root is checked before clear(), so a file that does not parse, or has another root,
		// leaves the form as it was.
		if (!raiz.getTagName().equals("fme"))
			throw new IllegalArgumentException("O ficheiro não contém um formulário.");
		clear();
		for (Object o : porPagina()) {
			if (o instanceof CBRegisto) {
				CBRegisto r = (CBRegisto) o;
				Element e = filho(raiz, r.tag);
				for (CHCampo c : r.Campos) {
					Element x = filho(e, c.tag);
					// A field with no element keeps the "" that clear() gave it.
					if (x != null) c.setStringValue(x.getTextContent());
				}
			} else {
				CBTabela t = (CBTabela) o;
				Element e = filho(raiz, t.tag);
				NodeList rows = e == null ? null : e.getElementsByTagName("row");
				for (int i = 0; rows != null && i < rows.getLength(); i++) {
					// If the file has more rows than the table, empty rows are appended. clear()
					// later cuts the table back to n_linhas.
					if (i >= t.dados.size()) t.dados.add(t.linha_vazia());
					for (int c = 0; c < t.cols.length; c++) {
						Element x = filho((Element) rows.item(i), t.cols[c].col_tag);
						if (x != null) t.dados.get(i)[c] = x.getTextContent();
					}
				}
				// dados was written directly, not through the model, so the JTable has to be told
				// that its data changed.
				t.handler.model.fireTableDataChanged();
			}
		}
		// Numbering and totals are only rebuilt after every registo and table is loaded, so they
		// see all the loaded values.
		atualizar();
	}

	/** O primeiro elemento filho de e com o nome dado, ou null. */
	static Element filho(Element e, String nome)
	{
		// Only direct children are searched, unlike getElementsByTagName. A null e gives null, so
		// a missing registo element leaves all its fields empty.
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(nome)) return (Element) n;
		return null;
	}

	/** Os grupos de mensagens nao vazios, pela ordem das paginas. */
	static Vector<CHValid_Grp> validar()
	{
		Vector<CHValid_Grp> v = new Vector<CHValid_Grp>();
		for (Object o : porPagina()) {
			if (o instanceof CBRegisto) {
				CBRegisto r = (CBRegisto) o;
				// Each of the three checks starts from null, so each returns its own group or
				// none.
				juntar(v, r.validar(null));
				juntar(v, r.validar2(null));
				juntar(v, r.validar3(null));
			} else
				juntar(v, ((CBTabela) o).validar(null));
		}
		return v;
	}

	private static void juntar(Vector<CHValid_Grp> v, CHValid_Grp g)
	{
		// Null groups and groups with no messages are dropped.
		if (g != null && !g.msgs.isEmpty()) v.add(g);
	}
}
