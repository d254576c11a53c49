package fme;

/** Mensagem de validacao: %o le-se "de preenchimento obrigatório"; row e col sao da tabela. */
class CHValid_Msg
{
	String tag;
	String msg;
	/**
	 * -1 means the message is not tied to a table cell.
	 */
	int row = -1;
	int col = -1;

	CHValid_Msg(String tag, String text)
	{
		this.tag = tag;
		// Every occurrence of %o is replaced.
		this.msg = text.replace("%o", "de preenchimento obrigatório");
	}

	CHValid_Msg(String tag, String text, int row, int col)
	{
		this(tag, text);
		this.row = row;
		this.col = col;
	}

	public String toString()
	{
		return msg;
	}
}
