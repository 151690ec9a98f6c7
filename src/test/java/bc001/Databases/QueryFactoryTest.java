package bc001.Databases;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Como QueryFactory arma WHERE/AND, SET e INSERT, con las comillas de los textos dobladas. */
public class QueryFactoryTest {

	@Test
	public void whereLuegoAndYTextoComoSubcadena() {
		String q = QueryFactory.BuildQuery("SELECT * FROM R", "Nombre", "O'K");
		assertEquals("SELECT * FROM R WHERE Nombre like '%O''K%'", q);
		assertEquals(q + " AND Id = 3", QueryFactory.BuildQuery(q, "Id", 3));
	}

	@Test
	public void setLuegoComaYTextoExacto() {
		String q = QueryFactory.BuildUpdateQuery("Update T ", "A", "x'y");
		assertEquals("Update T  SET A = 'x''y'", q);
		assertEquals(q + " , B = 2.5", QueryFactory.BuildUpdateQuery(q, "B", 2.5));
		// una fecha se guarda en milisegundos, como la escriben los insert
		assertEquals(q + " , F = 86400000", QueryFactory.BuildUpdateQuery(q, "F", new java.util.Date(86400000L)));
	}

	@Test
	public void insertAgregaColumnaYValor() {
		String q = QueryFactory.BuildInsertQuery("INSERT INTO T", "A", 1);
		assertEquals("INSERT INTO T (A) VALUES(1)", q);
		assertEquals("INSERT INTO T (A,B) VALUES(1,'x''y')", QueryFactory.BuildInsertQuery(q, "B", "x'y"));
	}
}
