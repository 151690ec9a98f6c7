package bc001.Databases;

import java.util.Date;

public class QueryFactory {
	
	/**
	 * The first call adds WHERE and later calls add AND, chosen by a case-sensitive "WHERE"
	 * substring check. Strings match as substrings with quotes doubled: ("SELECT * FROM
	 * R","Nombre","O'K") gives SELECT * FROM R WHERE Nombre like '%O''K%'.
	 */
	public static <T> String BuildQuery(String qry,String nombreColumna,T valor)
	{
		String query = qry;
		
		if(qry.contains("WHERE"))
			query += " AND ";
		else
			query += " WHERE ";
				
		
		// Every non-String value is appended unquoted through its toString, a Date as its
		// milliseconds, as the inserts store it.
		if(valor instanceof String)
			query += nombreColumna + " like " + "'%"+ valor.toString().replace("'", "''") + "%'";
		else if(valor instanceof Double)
			query += nombreColumna + " = " + valor;
		else if (valor instanceof Integer) 
			query += nombreColumna + " = " + valor;
		else if (valor instanceof Date) 
			query += nombreColumna + " = " + ((Date) valor).getTime();
		else if (valor instanceof Float) 
			query += nombreColumna + " = " + valor;
		else if (valor instanceof Boolean) 
			query += nombreColumna + " = " + valor;
		else 
			query += nombreColumna + " = " + valor;
			
		return query;	
	}
	
	/**
	 * SET is added once, and later calls add a comma, detected by the "SET" substring. Strings are
	 * assigned exactly, with quotes doubled.
	 */
	public static <T> String BuildUpdateQuery(String qry,String nombreColumna,T valor)
	{
		String query = qry;
		
		if(qry.contains("SET"))
			query += " , ";
		else
			query += " SET ";
				
		
		if(valor instanceof String)
			query += nombreColumna + " = " + "'"+ valor.toString().replace("'", "''") + "'";
		else if(valor instanceof Double)
			query += nombreColumna + " = " + valor;
		else if (valor instanceof Integer) 
			query += nombreColumna + " = " + valor;
		else if (valor instanceof Date) 
			query += nombreColumna + " = " + ((Date) valor).getTime();
		else if (valor instanceof Float) 
			query += nombreColumna + " = " + valor;
		else if (valor instanceof Boolean) 
			query += nombreColumna + " = " + valor;
		else 
			query += nombreColumna + " = " + valor;
			
		return query;	
	}
	
	/**
	 * Example: ("INSERT INTO T","A",1) gives INSERT INTO T (A) VALUES(1). Passing that back with
	 * ("B","x") cuts at the first ')' and gives INSERT INTO T (A,B) VALUES(1,'x').
	 */
	public static <T> String BuildInsertQuery(String qry,String nombreColumna,T valor)
	{
		String query = "";
		String valuesQ = "";
		
		if(qry.contains("VALUES"))
		{
			String arrQry[] = qry.split("\\)");
			query = arrQry[0];
			// the values are all after the column list, a ')' inside a text value included
			valuesQ = qry.substring(arrQry[0].length() + 1, qry.length() - 1);
			query += ",";
			query += nombreColumna;
			query += ")";
			if(valor instanceof String)
			{
				valuesQ += ",'";
				valuesQ += valor.toString().replace("'", "''");
				valuesQ += "')";
			} else {
				valuesQ += ",";
				valuesQ += valor;
				valuesQ += ")";
			}
		}
		else
		{
			query = qry + " (";
			query += nombreColumna;
			query += ")";
			
			valuesQ += " VALUES(";						
			if(valor instanceof String)
			{
				valuesQ += "'";
				valuesQ += valor.toString().replace("'", "''");
				valuesQ += "'";
			} else {
				valuesQ += valor;
			}
			valuesQ += ")";
		}
	

			
		return query + valuesQ;	
	}

}
