package fme;

/** Campo de um registo: guarda o valor em v e mostra-o no seu componente. */
class CHCampo
{
	String tag;
	String v = "";
	CBRegisto reg = null;

	CHCampo(String tag, CBRegisto reg)
	{
		this.tag = tag;
		this.reg = reg;
	}

	String getStringValue()
	{
		return v;
	}

	/** Guarda o valor e mostra-o; se mudou, o registo trata a dependencia (on_update). */
	void setStringValue(String s)
	{
		// The change is tested before assigning, so setting the same value again fires no
		// on_update.
		boolean mudou = !s.equals(v);
		v = s;
		// The component is refreshed even when the value did not change.
		mostrar();
		if (mudou && reg != null) reg.on_update(tag);
	}

	boolean isEmpty()
	{
		return v.length() == 0;
	}

	double valueAsDouble()
	{
		return _lib.to_double(v);
	}

	/** Mostra v no componente. */
	void mostrar()
	{
	}

	/** Le o valor do componente para v. */
	void extract()
	{
	}
}
