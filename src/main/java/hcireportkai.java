/*
 * A JavaFX window that works out a batting average from five numbers the user types in. start
 * builds the layout, the help menu, the five input fields, the calculate button and the result
 * images, and stores the parts the handler needs in fields. Pressing the button runs
 * MyEventHandler. It reads the fields, divides hits by at-bats and writes the average. It then
 * picks a rating text and an image from four bands. The handler depends on every field being set
 * by start first.
 */
import java.text.DecimalFormat;

import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

public class hcireportkai extends Application {
	/**
	 * Same object as lbs[3], so setting this text changes the rating line shown under the average.
	 */
	private Label lb;
	private Label kekka;
	private TextField[] tfs;
	/**
	 * Indexes 0 to 3 hold the rating images from the lowest band to the highest; index 4 is the
	 * image shown before any result.
	 */
	private Image[] imgs;
	private ImageView result;
	@Override
	public void start(Stage primaryStage) throws Exception {
		Label[] lbs = new Label[7];
		lbs[0] = new Label("野球の打率を計算します。\n以下の項目に入力しましょう");
		lbs[0].setGraphic(new ImageView("baseball.png"));
		lbs[1] = new Label("打席数");
		lbs[2] = new Label("安打数");
		lbs[4] = new Label("四死球");
		lbs[5] = new Label("犠打・犠飛");
		lbs[6] = new Label("妨害数");
		// Created after the other labels, but added to the box after kekka so the rating appears
		// under the average.
		lbs[3] = new Label(">評価が出ます。");
		lb = lbs[3];
		kekka = new Label(">打率が出ます。");
		tfs = new TextField[5];
		for(int i=0;i<tfs.length;i++) {
			tfs[i] = new TextField();
		}
		tfs[0].setPromptText("例 500");
		tfs[1].setPromptText("例 155");
		tfs[2].setPromptText("例 30");
		tfs[3].setPromptText("例 10");
		tfs[4].setPromptText("例 2");
		Button btn = new Button("計算");
		btn.setPrefSize(100, 20);
		btn.setGraphic(new ImageView("calculator.png"));
		MyEventHandler handler = new MyEventHandler();
		// Registered for ActionEvent.ANY, so the handler runs on every button action and reads the
		// fields' text at that moment.
		btn.addEventHandler(ActionEvent.ANY, handler);
		MenuBar menuBar = new MenuBar();
		menuBar.setBackground(new Background(new BackgroundFill(Color.YELLOWGREEN, null, null)));
		Menu help = new Menu("メニュー");
		Menu kantan = new Menu("打率とは");
		Menu keisan = new Menu("打率の計算方法");
		// These items only display the explanation text; no action is attached to them.
		MenuItem kantan1 = new MenuItem("打率は打者の打数あたりの安打割合である.\n打率の高い選手は「安定感,確実性の高い打者」「安定感の高い打者」などと言われており,\n規定打席に到達し打率3割以上が一流の目安であるとされている.");
		MenuItem keisan1 = new MenuItem("打率 = 安打 ÷ 打数\n打数 = 打席数－(四死球＋犠打＋犠飛＋打撃妨害＋走塁妨害の数)");
		menuBar.getMenus().add(help);
		help.getItems().add(kantan);
		help.getItems().add(keisan);
		kantan.getItems().add(kantan1);
		keisan.getItems().add(keisan1);
		imgs = new Image[5];
		imgs[0] = new Image("baseball_coach_kantoku.png");
		imgs[1] = new Image("baseball_home_closeplay_man.png");
		imgs[2] = new Image("baseball_batter_man.png");
		imgs[3] = new Image("baseball_homerun_man.png");
		imgs[4] = new Image("null.png");
		result = new ImageView();
		// The placeholder image stays in place until a calculation succeeds.
		result.setImage(imgs[4]);
		GridPane grid = new GridPane();
		grid.add(lbs[1], 0, 0);
		grid.add(lbs[2], 0, 1);
		grid.add(lbs[4], 0, 2);
		grid.add(lbs[5], 0, 3);
		grid.add(lbs[6], 0, 4);
		// The handler reads fields by index, so this row order must match the labels: plate appearances,
		// hits, walks, sacrifices, interference.
		grid.add(tfs[0], 1, 0);
		grid.add(tfs[1], 1, 1);
		grid.add(tfs[2], 1, 2);
		grid.add(tfs[3], 1, 3);
		grid.add(tfs[4], 1, 4);
		grid.setHgap(10);
		grid.setVgap(10);
		VBox box = new VBox();
		ObservableList<Node> children = box.getChildren();
		children.add(lbs[0]);
		children.add(grid);
		children.add(btn);
		children.add(kekka);
		children.add(lbs[3]);
		children.add(result);
		box.setPadding(new Insets(10));
		box.setSpacing(10);
		box.setBackground(null);
		BorderPane root = new BorderPane();
		root.setTop(menuBar);
		root.setCenter(box);
		root.setBackground(null);
		Scene scene = new Scene(root);
		scene.setFill(Color.KHAKI);
		primaryStage.setScene(scene);
		primaryStage.setTitle("野球の打率計算");
		primaryStage.show();
	}
	private class MyEventHandler implements EventHandler<ActionEvent>{
		@Override
		public void handle(ActionEvent eve) {
			// If any field is empty the press does nothing, leaving the previous result on screen.
			if(!tfs[0].getText().isEmpty() && !tfs[1].getText().isEmpty() && !tfs[2].getText().isEmpty() && !tfs[3].getText().isEmpty() && !tfs[4].getText().isEmpty()) {
				double n,m,s,h,t,u;
				// A non-numeric field makes parseDouble throw, so neither label nor
				// image is updated.
				n = Double.parseDouble(tfs[0].getText());
				m = Double.parseDouble(tfs[1].getText());
				s = Double.parseDouble(tfs[2].getText());
				h = Double.parseDouble(tfs[3].getText());
				t = Double.parseDouble(tfs[4].getText());
				// At-bats are plate appearances minus walks, sacrifices and interference; with the
				// prompt values, 500 - (30 + 10 + 2) = 458.
				u = n-(s+h+t);
				// With no at-bats left there is no average, so neither label nor image is updated.
				if (u<=0) {
					return;
				}
				double average = m/u ;
				// The pattern "#.000" drops the leading zero and keeps three decimals, so 155 /
				// 458 ≈ 0.3384 shows as ".338".
				kekka.setText("あなたの打率は " + new DecimalFormat("#.000").format(average)+"です。");
				// The bands are checked in ascending order, so each one only needs an upper bound.
				// For example, .338 is not below 0.26 but is below 0.35, so it gets the third
				// image.
				if (average<0.2) {
					lb.setText(">練習しましょう");
					result.setImage(imgs[0]);
				}else if (average<0.26) {
					lb.setText(">微妙なラインです");
					result.setImage(imgs[1]);
				}else if (average<0.35) {
					lb.setText(">素晴らしいです！！");
					result.setImage(imgs[2]);
				}else {
					lb.setText(">最強のバッターです！");
					result.setImage(imgs[3]);
				}

			}
		}
	}
	public static void main(String[] args) {
		// launch creates the application instance and calls start, which builds and shows the
		// window.
		launch(args);
	}

}
