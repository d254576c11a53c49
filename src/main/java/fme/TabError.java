package fme;

/** Celula em falta numa tabela: linha, coluna (indice de cols) e o titulo da coluna. */
class TabError
{
	int row;
	int col;
	String titulo;

	TabError(int row, int col, String titulo)
	{
		this.row = row;
		this.col = col;
		this.titulo = titulo == null ? "" : titulo;
	}

	/** %L: numero da linha; %T: titulo da coluna sem html. */
	String msg(String fmt)
	{
		// <br> becomes a space before the other tags are dropped, so "Data<br>de fim" gives "Data
		// de fim".
		String t = titulo.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
		return fmt.replace("%L", "" + (row + 1)).replace("%T", t);
	}

	String msg(String fmt, String prefix)
	{
		return prefix + msg(fmt);
	}
}
