/*
 * Opens a JavaFX window where arrow keys move a bike image over a background picture. The key
 * handlers keep a list of the keys held down, and an AnimationTimer reads that list every frame.
 * Each frame it moves the position by 0.5 per axis within fixed bounds, then redraws the
 * background and the help text on the canvas. The bike is its own ImageView on top of the canvas,
 * so movement only changes its X and Y, while Control and Alt turn it directly.
 */
import java.util.ArrayList;

import javafx.animation.AnimationTimer;
import javafx.application.Application;
import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Something extends Application {

	/**
	 * The position is a field rather than a local because the timer's inner class changes it, and
	 * captured locals must be effectively final.
	 */
	double pos_x = 500, pos_y = 400;
	/**
	 * Last horizontal facing: 0 after moving left, 1 after moving right. Moving straight up reads
	 * it to choose an angle.
	 */
	int sentido = 0;
	double giro = 0;

	public static void main(String[] args) {
		Application.launch(args);
	}
	
	@Override
	public void start(Stage stage) {
		stage.setTitle("Óyeme Carlos llévame en tu Bicicleta");
		
		Pane root = new Pane();
		Scene scene = new Scene(root);
		stage.setScene(scene);
		
		Canvas canvas = new Canvas(1200, 680);
		// Holds the names of the key codes held right now. Press adds a name and release removes
		// it.
		ArrayList<String> entrada = new ArrayList<String>();
		
		scene.setOnKeyPressed(new EventHandler<KeyEvent>() {
            public void handle(KeyEvent e) {
                String codigo = e.getCode().toString();
                // Solo agrega el código si no está ya en la lista
                if (!entrada.contains(codigo))
                    entrada.add(codigo);
            }
        });

        scene.setOnKeyReleased(new EventHandler<KeyEvent>() {
            public void handle(KeyEvent e) {
                String codigo = e.getCode().toString();
                entrada.remove(codigo);
            }
        });
      //Configuramos el GraphicsContext:
        GraphicsContext gc = canvas.getGraphicsContext2D();
        // Scaled to 160 by 100 without keeping the aspect ratio, with smoothing on.
        ImageView mostrarBicicleta = new Bicicleta().getImageView();
        mostrarBicicleta.setX(pos_x);
        mostrarBicicleta.setY(pos_y);
        mostrarBicicleta.setRotate(0);
        Image fondo = new Image("fondo.png");
        gc.drawImage(fondo, 0, 0, 1200, 680);
        // The canvas is added first, so the bike view is drawn above it.
        root.getChildren().addAll(canvas, mostrarBicicleta);
        //Logica

        new AnimationTimer() {
            // The branches are tested in order, so diagonal pairs must come before single arrows.
            // Only one branch runs per frame, so while an arrow is held, Control and Alt do
            // nothing.
            public void handle(long currentNanoTime) {
                // Acciones de movimiento    
            	//pos - 0.5:   izquierda
            	//pos + 0.5:   derecha
            	
            	if (entrada.contains("LEFT") && entrada.contains("DOWN")) {
            		if(pos_x > 0 && pos_y <= 430) {
	            		pos_x = pos_x - 0.5;
	            		pos_y = pos_y + 0.5;
	            		sentido = 0;
	            		giro = Math.PI/4;
            		}
            	}
            	else if (entrada.contains("RIGHT") && entrada.contains("DOWN")) {
            		// Bounds are checked before the step, so the position can pass a limit by one
            		// step. For example, an x of 1060 becomes 1060.5.
            		if(pos_x <= 1060 && pos_y <= 430) {
	            		pos_x = pos_x + 0.5;
	            		pos_y = pos_y + 0.5;
	            		sentido = 1;
	            		giro = -Math.PI/4;
            		}
            	}
            	else if (entrada.contains("UP") && entrada.contains("LEFT")) {
            		if(pos_x <= 1060 && pos_x >=0 && pos_y >= 150) {
	            		pos_x = pos_x - 0.5;
	            		pos_y = pos_y - 0.5;
	            		sentido = 0;
	            		giro = -Math.PI/4;
            		}
            	}
            	else if (entrada.contains("UP") && entrada.contains("RIGHT")) {
            		if(pos_x <= 1060 && pos_y >= 150) {
	            		pos_x = pos_x + 0.5;
	            		pos_y = pos_y - 0.5;
	            		sentido = 1;
	            		giro = Math.PI/4;
            		}
            	}
            	else if (entrada.contains("UP")) {
            		if(pos_y >= 150) {
            			pos_y = pos_y - 0.5;
	            		// Moving up gives -PI/2 when the bike last faced left and PI/2 when it
	            		// faced right.
	            		if(sentido == 0) {
	            			giro = -Math.PI/2;
	            		}
	            		else {
	            			giro = Math.PI/2;
	            		}
            		}
            	}
            	else if (entrada.contains("DOWN")) {
            		if(pos_y <= 430) {
	            		giro = Math.PI/2;
	            		pos_y = pos_y + 0.5;
            		}
            	}
            	else if (entrada.contains("LEFT")) {
            		if(pos_x >= 0) {
	            		pos_x = pos_x - 0.5;
	            		sentido = 0;
	            		giro = 0;
            		}
            	}
            	else if (entrada.contains("RIGHT")) {
            		if(pos_x <= 1060) {
	            		pos_x = pos_x + 0.5;
	            		sentido = 1;
	            		giro = 0;
            		}
            	}
            	else if (entrada.contains("CONTROL")) {
            		// The rotation is in degrees, 0.5 per frame, and no movement branch resets it.
            		mostrarBicicleta.setRotate(mostrarBicicleta.getRotate() - 0.5);
            	}
            	else if (entrada.contains("ALT")) {
            		mostrarBicicleta.setRotate(mostrarBicicleta.getRotate() + 0.5);
            	}
            	
            	
                
                // Convierte el giro de radianes a grados (no se aplica)
                double girar = giro * 180 / Math.PI;
                //sin rotar
                mostrarBicicleta.setX(pos_x);
                // The position is applied every frame, even when no key is held.
                mostrarBicicleta.setY(pos_y);
               
                //re dibujamos los nodos
                gc.drawImage(fondo, 0, 0, 1200, 680);
                
                
                // The background is drawn first each frame, which covers the old text before it is
                // written again at (300, 600).
                gc.fillText("Controles:\n"
                		+ "Control: giro antihorario\n"
                		+ "Alt: giro horario\n"
                		+ "Fechas del teclado: Mueve a la bicicleta", 300, 600);
                
            }
         }.start();

         // The window is shown after the timer has started.
         stage.show();
    }
}
