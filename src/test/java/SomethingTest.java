/*
 * Tests the game as it starts: a real window (under Xvfb where there is no screen), key events
 * fired at its scene on the FX thread, and the AnimationTimer left to run frames. The asserts
 * check directions and bounds, never frame counts or times.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SomethingTest {

	Something juego;
	Stage ventana;
	ImageView bici;

	static void iniciarFx() {
		try {
			Platform.startup(() -> {});
			// Closing a test's window must not end JavaFX for the next test.
			Platform.setImplicitExit(false);
		} catch (IllegalStateException yaIniciado) {
			// JavaFX starts once for all the test classes.
		}
	}

	static <T> T enFx(Callable<T> tarea) throws Exception {
		FutureTask<T> futuro = new FutureTask<T>(tarea);
		Platform.runLater(futuro);
		return futuro.get(10, TimeUnit.SECONDS);
	}

	@BeforeEach
	void abrir() throws Exception {
		iniciarFx();
		juego = new Something();
		ventana = enFx(() -> {
			Stage s = new Stage();
			juego.start(s);
			return s;
		});
		bici = enFx(() -> (ImageView) ventana.getScene().getRoot().getChildrenUnmodifiable().get(1));
	}

	@AfterEach
	void cerrar() throws Exception {
		enFx(() -> {
			ventana.close();
			return null;
		});
	}

	void teclas(EventType<KeyEvent> tipo, KeyCode... codigos) throws Exception {
		enFx(() -> {
			for (KeyCode c : codigos)
				Event.fireEvent(ventana.getScene(), new KeyEvent(tipo, "", "", c, false, false, false, false));
			return null;
		});
	}

	/** Waits, frame by frame, until the condition holds on the FX thread. */
	void esperar(Callable<Boolean> condicion) throws Exception {
		long fin = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		while (!enFx(condicion)) {
			assertTrue(System.nanoTime() < fin, "the condition never held");
			Thread.sleep(20);
		}
	}

	@Test
	void abreLaVentanaConLaBicicleta() throws Exception {
		assertEquals("Óyeme Carlos llévame en tu Bicicleta", ventana.getTitle());
		Node lienzo = enFx(() -> ventana.getScene().getRoot().getChildrenUnmodifiable().get(0));
		assertTrue(lienzo instanceof Canvas);
		assertTrue(bici.getImage().getUrl().endsWith("/bici.png"));
		assertEquals(500, enFx(() -> bici.getX()));
		assertEquals(400, enFx(() -> bici.getY()));
	}

	@Test
	void lasFlechasMuevenLaBicicleta() throws Exception {
		teclas(KeyEvent.KEY_PRESSED, KeyCode.RIGHT);
		esperar(() -> juego.pos_x > 505 && bici.getX() == juego.pos_x);
		teclas(KeyEvent.KEY_RELEASED, KeyCode.RIGHT);
		double x = enFx(() -> juego.pos_x);
		assertEquals(400, enFx(() -> juego.pos_y));

		teclas(KeyEvent.KEY_PRESSED, KeyCode.UP, KeyCode.LEFT);
		esperar(() -> juego.pos_x < x && juego.pos_y < 400 && bici.getY() == juego.pos_y);
	}

	@Test
	void enElLimiteOSinAccionNoSeMueve() throws Exception {
		enFx(() -> juego.pos_y = 431);
		teclas(KeyEvent.KEY_PRESSED, KeyCode.DOWN);
		esperar(() -> bici.getY() == 431);
		Thread.sleep(200);
		assertEquals(431, enFx(() -> juego.pos_y));
		teclas(KeyEvent.KEY_RELEASED, KeyCode.DOWN);

		teclas(KeyEvent.KEY_PRESSED, KeyCode.SPACE);
		Thread.sleep(200);
		assertEquals(500, enFx(() -> juego.pos_x));
		assertEquals(431, enFx(() -> juego.pos_y));
		assertEquals(0, enFx(() -> bici.getRotate()));
	}

	@Test
	void controlYAltGiranLaBicicleta() throws Exception {
		teclas(KeyEvent.KEY_PRESSED, KeyCode.CONTROL);
		esperar(() -> bici.getRotate() < -2);
		teclas(KeyEvent.KEY_RELEASED, KeyCode.CONTROL);
		double giro = enFx(() -> bici.getRotate());

		teclas(KeyEvent.KEY_PRESSED, KeyCode.ALT);
		esperar(() -> bici.getRotate() > giro);
		teclas(KeyEvent.KEY_RELEASED, KeyCode.ALT);
		double otroGiro = enFx(() -> bici.getRotate());

		// While an arrow is held, Control turns nothing.
		teclas(KeyEvent.KEY_PRESSED, KeyCode.RIGHT, KeyCode.CONTROL);
		esperar(() -> juego.pos_x > 505);
		assertEquals(otroGiro, enFx(() -> bici.getRotate()));
	}
}
