/*
 * Holds a single-row table of per-year values on the Financ page, with one column for each year
 * from _ano_i to _ano_f; setVals fills it from an array, and getAnoI and getAnoF expose the range.
 */
package fme;

class CBTabela_mao_obra extends CBTabela {

	public String getPagina() {
		return "Financ";
	}

	Frame_Financ PAG = null;
	int _ano_i, _ano_f;

	CBTabela_mao_obra() 
	{
		PAG = (Frame_Financ) fmeFrame.Paginas.getPage("Financ");
		if (PAG == null) return;
		initialize();
	}
	
	CBTabela_mao_obra( Frame_Financ p) 
	{
		PAG = p;
		initialize();
	}

	public int getAnoI()
	{
		return _ano_i;
	}
	
	public int getAnoF()
	{
		return _ano_f;
	}	
	
	//inicializa colunas de acordo com intervalos
	void updateUI( int ano_i, int ano_f)
	{
		_ano_f = ano_f;
		_ano_i = ano_i;
		
		int n_anos = ano_f - ano_i + 1;		
		cols = new CHTabColModel[n_anos];
		for ( int i=0; i < n_anos; i++)		
			cols[i] = new CHTabColModel( "n"+i, ano_i + i +"", true, false, true, CFLib.VLD_VALOR_0);
	    
		init_dados( 1);
		init_handler( PAG.getJTable_predios());
		PAG.getJTable_predios().addKeyListener( new TableKeyListener( this));			
		handler.width = PAG.getJScrollPane_preds().getWidth() - 2;
		
		for ( int i=0; i < n_anos; i++)		
			handler.set_col_text( i, 0.1, "L");
	}
	
	void initialize()
	{
		this.tag = "mob";
		started = true;
		updateUI( 2009, 2015);
	}

	/**
	 * Writes d[c] into column c of row 0, so d needs at least as many entries as there are year
	 * columns.
	 */
	public void setVals(double[] d)
	{
		for ( int c=0; c < cols.length; c++)
			setColValue( cols[c].col_tag, 0, _lib.to_string( d[c]));
	}
	
	void on_update(String tag, int row, String v) {
		return;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar( err_list, "");
	}
	
	/**
	 * Checks only for emptiness; nt is appended to the group title.
	 */
	CHValid_Grp validar( CHValid_Grp err_list, String nt) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Mão de obra utilizada no investimento: "+nt);
		//Validar se a lista está vazia
		if ( this.isEmpty()) err_list.add_msg( new CHValid_Msg( "", "Tabela encontra-se vazia"));
		
		return err_list;
	}	
}
