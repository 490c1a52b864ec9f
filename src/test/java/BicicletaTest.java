/*
 * Tests Bicicleta's placement calls, which each build a new view with a facing picture, and girar,
 * which takes radians.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.image.ImageView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BicicletaTest {

	@BeforeAll
	static void antes() {
		// JavaFX is started once here, before any Bicicleta is built; iniciarFx ignores the error
		// raised when another test class has already started it.
		SomethingTest.iniciarFx();
	}

	@Test
	void colocarDaUnaVistaNuevaMirandoAlLado() {
		Bicicleta bicicleta = new Bicicleta();
		ImageView antes = bicicleta.getImageView();

		bicicleta.colocarMirarIzquierda(10, 20);
		ImageView izquierda = bicicleta.getImageView();
		// assertNotSame compares identity, so a view moved in place would fail here even if its
		// position were right.
		assertNotSame(antes, izquierda);
		assertEquals(10, izquierda.getX());
		assertEquals(20, izquierda.getY());
		assertTrue(izquierda.getImage().getUrl().endsWith("/bici.png"));

		bicicleta.colocarMirarDerecha(30, 40);
		ImageView derecha = bicicleta.getImageView();
		assertNotSame(izquierda, derecha);
		assertEquals(30, derecha.getX());
		assertEquals(40, derecha.getY());
		assertTrue(derecha.getImage().getUrl().endsWith("/bici2.png"));
	}

	@Test
	void girarPasaDeRadianesAGrados() {
		Bicicleta bicicleta = new Bicicleta();
		bicicleta.girar(Math.PI / 4);
		// π/4 radians is 45 degrees, and the 1e-9 tolerance absorbs floating-point error from the
		// conversion.
		assertEquals(45, bicicleta.getImageView().getRotate(), 1e-9);
	}
}
