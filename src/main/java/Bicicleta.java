/*
 * Shows a bike picture scaled to 160 by 100 in an ImageView. The placement methods pick a facing
 * image and set the position, and girar turns the view by an angle given in radians.
 */
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class Bicicleta {

	private Image bicicleta = new Image("bici.png", 160, 100, false, true);
	private ImageView mostrarBicicleta = new ImageView(bicicleta);

	public Bicicleta() {
		mostrarBicicleta.setRotate(0);
	}

	/**
	 * Each placement call builds a new ImageView, so callers must call getImageView again to get
	 * the node that has this position.
	 */
	public void colocarMirarIzquierda(double x, double y) {
		this.bicicleta = new Image("bici.png", 160, 100, false, true);
		this.mostrarBicicleta = new ImageView(bicicleta);
		mostrarBicicleta.setX(x);
		mostrarBicicleta.setY(y);
	}

	public void colocarMirarDerecha(double x, double y) {
		this.bicicleta = new Image("bici2.png", 160, 100, false, true);
		this.mostrarBicicleta = new ImageView(bicicleta);
		mostrarBicicleta.setX(x);
		mostrarBicicleta.setY(y);
	}

	public void girar(double n) {
		// Converts radians to degrees, so Math.PI/4 gives 45.
		double giro = n * 180 / Math.PI;
		mostrarBicicleta.setRotate(giro);
	}

	public ImageView getImageView() {
		return mostrarBicicleta;
	}

}
