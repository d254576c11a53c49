package fme;

/** Registo "Doc1": um campo doc_NNNN por documento da pagina Docs, "1" quando assinalado. */
class CBRegisto_Docs extends CBRegisto
{
	@Override
	public String getPagina() {return "Docs";}
	
	Frame_Docs PAG = null;

	CBRegisto_Docs()
	{
		tag = "Doc1";

		PAG = (Frame_Docs) fmeFrame.Paginas.getPage("Docs");
		// Without the Docs page the registo stays not started and has no fields, so porPagina
		// skips it.
		if (PAG==null) {
			return;
		}

		started = true;

		String [] opt = {"1"};
		for (int i = 0; i < Frame_Docs.DOCS.length; i++) {
			// The i-th field is named from DOCS[i], e.g. "doc_1011", and is bound to the i-th box
			// on the page; both lists share the same order.
			CHCampo_Opt doc = new CHCampo_Opt("doc_" + Frame_Docs.DOCS[i], opt, this);
			doc.addComponent(PAG.caixas.get(i));
			Campos.add(doc);
		}
	}
}
