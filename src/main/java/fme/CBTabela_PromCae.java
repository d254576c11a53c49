/*
 * Builds and validates the table of activity codes on the IdPromotor page. Each row holds an order
 * number, a code picked from CTabelas.Cae, that code's looked-up designation and a percentage.
 * on_update fills the designation and renumbers rows after edits, and validar gathers uniqueness,
 * completeness, total and ordering errors into one group.
 */
package fme;

class CBTabela_PromCae extends CBTabela {

	public String getPagina() {
		return "IdPromotor";
	}

	Frame_IdPromotor PAG = null;

	CBTabela_PromCae() {
		this.tag = "CAEs";
		PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage( "IdPromotor");
		// When the page is missing, the table stays unstarted and gets no columns or handler,
		// which is why started is set only after this check.
		if ( PAG == null) return;

		started = true;
		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel( "n_ordem", null, true, false, false, null);
		cols[1] = new CHTabColModel( "cae", "CAE", true, true, true, null);
		cols[2] = new CHTabColModel( "cae_d", "Designação", true, false, true, null);
		cols[3] = new CHTabColModel( "perc", "% ", true, true, true, CFLib.VLD_PERC);
		
		init_dados( 4);
		init_handler( PAG.getJTable_CAE());
		PAG.getJTable_CAE().addKeyListener( new TableKeyListener( this));		
		handler.width = PAG.getJScrollPane_CAE().getWidth() - 2;
		handler.set_col_comboS( 1, 0.2, null, CTabelas.Cae, 0, 250);
		handler.set_col_text( 2, 0.5, "L");
		handler.set_col_text( 3, 0.3, "R");
	}

	void on_update( String tag, int row, String v)
	{
		if ( tag.equals("cae"))
		{
			String design = CTabelas.Cae.lookup(0, v, 1); //devolve a designação para a cae
			setColValue("cae_d" ,row,  design);
		}
		// Renumbering runs after every edit, not only after code changes, so the order numbers
		// stay in step with row insertions and deletions.
		numerar( 0);
	}

	CHValid_Grp validar( CHValid_Grp err_list)
	{
		
		if ( err_list == null) err_list = new CHValid_Grp( this, 

			"Actividades Económicas do Promotor" );
		if ( !isUnique("cae"))
			err_list.add_msg( new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));
		
		//Verificar se a linha está completa
		TabError e = isIncomplet("-R-R");
		if ( e!= null) 
			err_list.add_msg( new CHValid_Msg("incomplet",
					e.msg("Linha %L incompleta: %T - %o", ""), e.row, e.col));		
		
		// Rounding absorbs floating-point drift, so rows of 33.33, 33.33 and 33.34 still count as
		// 100.
		if (_lib.round( getSum("perc")) != 100.0 )	//Validar se tem 100%
		 err_list.add_msg( new CHValid_Msg("100%", 
				"Deve indicar as CAE's correspondentes a 100% da actividade"));
		
		//Verificar se Valores estão por ordem decrescente
		double v = 0.0;
		double v_anterior = 0.0;
		int nRows = dados.size();
		for ( int i=0; i < nRows; i++)
		{
			String s = dados.elementAt( i)[ getColIndex( "perc")];
			if ( s.length()>0)
			{
				v = Double.parseDouble( s);
				if ( i == 0)
				{
					v_anterior = v;
				} else
				{
					// Only the first violation is reported. For example, percentages 40 then 60
					// stop at the second row with the message (40 < 60).
					if ( _lib.round( v) > _lib.round( v_anterior))
					{
						err_list.add_msg( new CHValid_Msg("ordem",
								"Deve indicar as CAE's por ordem decrescente de % - ("+_lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));
						return err_list;
					}				
					v_anterior = v;
				}
			}
		}
		return err_list;
	}

}
