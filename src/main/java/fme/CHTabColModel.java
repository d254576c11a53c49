package fme;

/**
 * Coluna de uma tabela: tag, titulo, se se edita, se se ve e o validador das celulas. Todas as
 * colunas sao gravadas, e o terceiro argumento fica sem uso.
 */
class CHTabColModel
{
	String col_tag;
	String title;
	boolean editable;
	boolean visible;
	CFLib vld;

	/**
	 * vld may be null; then cells in this column accept any text.
	 */
	CHTabColModel(String col_tag, String title, boolean xml, boolean editable, boolean visible, CFLib vld)
	{
		this.col_tag = col_tag;
		this.title = title;
		this.editable = editable;
		this.visible = visible;
		this.vld = vld;
	}
}
