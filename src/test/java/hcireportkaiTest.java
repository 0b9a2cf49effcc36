/*
 * Drives the hcireportkai JavaFX window from JUnit: each test builds a new window on the FX thread
 * and keeps handles to its fields, button, labels and image view, found by fixed child positions.
 * calc types values, fires the button and returns the shown image's URL, which the tests check
 * along with the label texts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class hcireportkaiTest {
	private Stage stage;
	private List<TextField> tfs;
	private Button btn;
	private Label kekka;
	private Label lb;
	private ImageView result;

	@BeforeAll
	static void toolkit() {
		// Platform.startup may run only once per JVM, so it sits in @BeforeAll.
		Platform.startup(() -> {});
	}

	static <T> T fx(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<>(c);
		Platform.runLater(task);
		// Blocks until the task has run on the FX thread, rethrows any exception from c inside an
		// ExecutionException, and fails after 10 seconds.
		return task.get(10, TimeUnit.SECONDS);
	}

	@BeforeEach
	void open() throws Exception {
		fx(() -> {
			stage = new Stage();
			new hcireportkai().start(stage);
			// Assumes a BorderPane root whose center VBox holds the grid at index 1, then button,
			// result label, rating label and image view at 2 to 5; another order throws
			// ClassCastException.
			VBox box = (VBox)((BorderPane)stage.getScene().getRoot()).getCenter();
			GridPane grid = (GridPane)box.getChildren().get(1);
			// Keeps only TextField children, in grid order, so grid labels do not shift field
			// indexes.
			tfs = grid.getChildren().stream().filter(n -> n instanceof TextField).map(n -> (TextField)n).toList();
			btn = (Button)box.getChildren().get(2);
			kekka = (Label)box.getChildren().get(3);
			lb = (Label)box.getChildren().get(4);
			result = (ImageView)box.getChildren().get(5);
			return null;
		});
	}

	String calc(String... vals) throws Exception {
		return fx(() -> {
			// Fills fields from the first; passing more than five values throws
			// IndexOutOfBoundsException.
			for(int i=0;i<vals.length;i++) {
				tfs.get(i).setText(vals[i]);
			}
			btn.fire();
			return result.getImage().getUrl();
		});
	}

	@Test
	void start() {
		assertEquals("野球の打率計算", stage.getTitle());
		assertEquals(5, tfs.size());
		assertEquals("打席数", ((Label)((GridPane)tfs.get(0).getParent()).getChildren().get(0)).getText());
		assertTrue(result.getImage().getUrl().endsWith("/null.png"));
	}

	@Test
	void bands() throws Exception {
		assertTrue(calc("100", "10", "0", "0", "0").endsWith("/baseball_coach_kantoku.png"));
		assertEquals(">練習しましょう", lb.getText());
		assertTrue(calc("100", "25", "0", "0", "0").endsWith("/baseball_home_closeplay_man.png"));
		assertEquals(">微妙なラインです", lb.getText());
		assertTrue(calc("500", "155", "30", "10", "2").endsWith("/baseball_batter_man.png"));
		assertEquals(">素晴らしいです！！", lb.getText());
		assertEquals("あなたの打率は .338です。", kekka.getText());
		assertTrue(calc("100", "40", "0", "0", "0").endsWith("/baseball_homerun_man.png"));
		assertEquals(">最強のバッターです！", lb.getText());
	}

	@Test
	void empty() throws Exception {
		calc("500", "155", "", "10", "2");
		assertEquals(">打率が出ます。", kekka.getText());
		assertEquals(">評価が出ます。", lb.getText());
		assertTrue(result.getImage().getUrl().endsWith("/null.png"));
	}

	@Test
	void explain() throws Exception {
		fx(() -> {
			Menu help = ((MenuBar)((BorderPane)stage.getScene().getRoot()).getTop()).getMenus().get(0);
			// Fires the first item of each of the first two submenus; both should leave the
			// placeholder texts.
			for(int i=0;i<2;i++) {
				((Menu)help.getItems().get(i)).getItems().get(0).fire();
			}
			return null;
		});
		assertEquals(">打率が出ます。", kekka.getText());
		assertEquals(">評価が出ます。", lb.getText());
	}
}
