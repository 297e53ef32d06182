/*
 * A date calculator screen built entirely in code. It shows a base date and a year, month and day
 * offset as tappable fields above a keypad. The int array date holds the shared state that every
 * listener reads and writes, and the six TextViews only mirror it. Tapping a field sets sel and
 * zeroes that slot, digit keys append to date[sel], and the clear keys reset slots to today or to
 * zero. The minus and plus keys validate the base date, build a midnight Calendar with makeCal,
 * shift it with addCal and show the result with its weekday. The day-count key instead reads the
 * second row as a second date and shows diffCal's day difference.
 */
package jp.eldeza.apli.ymdcalculator;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class MainActivity extends Activity  {
	/**
	 * Size shortcuts for the TableRow.LayoutParams built in onCreate.
	 */
	private static final int WC = WindowManager.LayoutParams.WRAP_CONTENT;
	private static final int FP = WindowManager.LayoutParams.FILL_PARENT;
	/**
	 * topLayout holds mdlLayout (the three display rows), then two blank rows, then the keypad
	 * rows; mdlLayout is added to topLayout as one child.
	 */
	private TableLayout topLayout=null, mdlLayout=null;
	/**
	 * Reused for every unit label and blank spacer row, so after onCreate it only refers to the
	 * last one created.
	 */
	private TextView tvBr=null;			// 改行
	/**
	 * Incremented once per digit button as the grid is built, so the buttons in rows 1 to 3
	 * capture 1 through 9 in reading order, for example row 2, column 1 gets 4.
	 */
	private int num = 0;				// ボタン配列のインデックス 0～
	/**
	 * Starts at 0, so digits pressed before any field is tapped edit the base year.
	 */
	private int sel = 0;				// 今選択している部分のインデックス
	// date[0]：基準日(年 1970～)、date[1]：...(月 1～12)、date[2]：...(日 1～31)、
	// date[3]：加算日(年 1970～)、date[4]：...(月 1～12)、date[5]：...(日 0～31)
	private int[] date = new int[6];
	/**
	 * Each field turns red while selected and the other five turn green, which shows which date
	 * slot the keypad writes to.
	 */
	private TextView yearTV1=null, monthTV1=null, dayTV1=null;	// 基準日用
	private TextView yearTV2=null, monthTV2=null, dayTV2=null;	// 加算 日用
	private TextView ansTV=null;			// 答え用
	/**
	 * Holds today after a clear, or the shifted result after minus or plus; each key rebuilds it
	 * from date rather than reusing its previous value.
	 */
	private Calendar cal=null;
	private Handler handler = null;
	/**
	 * The posted Runnable reads this field when it runs, not when it is posted.
	 */
	private String tstMsg = null;
	private MainActivity context = null;
	/**
	 * Toastメッセージ表示
	 * @param msg メッセージ文字列
	 */
	private void showToastMessage(String msg){
		tstMsg = msg;
		// A Handler created in onCreate posts to the main thread's queue, so the toast appears
		// after the current click handler returns.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, tstMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// アクティビティ開始時に呼ばれる
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTheme(android.R.style.Theme_Holo);	// アクティビティ・テーマを設定

		// Kept so the anonymous Runnable can pass the activity to Toast, because inside it this
		// would be the Runnable.
		context = this;
		handler = new Handler();
		
		topLayout = new TableLayout(this);
		topLayout.setBackgroundColor(Color.WHITE);
		topLayout.setGravity(Gravity.CENTER);
		
		mdlLayout = new TableLayout(this);
		mdlLayout.setBackgroundColor(Color.WHITE);
		mdlLayout.setGravity(Gravity.CENTER);
		{
			// With all three arguments zero, makeCal returns today at midnight, which seeds the
			// base date; offsets start at 0 because the int array defaults to zeros.
			cal = makeCal(0, 0, 0);
			TableRow tablerow = new TableRow(this); // 1行
			tablerow.setGravity(Gravity.CENTER);
			TableRow.LayoutParams params = new TableRow.LayoutParams(FP, WC);
			{
				tvBr = new TextView(this); tvBr.setText("基準日："); 
				tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
				tablerow.addView(tvBr, params);
				{
					date[0] = year(cal);
					yearTV1 = new TextView(this);	// 年
					yearTV1.setGravity(Gravity.CENTER); yearTV1.setSingleLine(); yearTV1.setBackgroundColor(Color.GREEN);
					yearTV1.setTextColor(Color.BLACK); yearTV1.setTextSize(20); yearTV1.setWidth(10 * 16);
					yearTV1.setText("" +  year(cal));
					yearTV1.setOnClickListener(
							new OnClickListener() {
								public void onClick(View view) { // このメソッド内では他でも使っている変数名を使用しているので使い分け要注意
									// Highlights this field and resets the other five to green;
									// each of the six field listeners repeats this with its own
									// sel value.
									TextView selTV=(TextView)view; selTV.setBackgroundColor(Color.RED);
									monthTV1.setBackgroundColor(Color.GREEN);
									dayTV1.setBackgroundColor(Color.GREEN);
									yearTV2.setBackgroundColor(Color.GREEN);
									monthTV2.setBackgroundColor(Color.GREEN);
									dayTV2.setBackgroundColor(Color.GREEN);
									// Because the slot starts again from 0, pressing 2, 0, 2, 4
									// gives 2, 20, 202, 2024. The answer is blanked because it no
									// longer matches the inputs.
									sel = 0; date[sel] = 0; // 初期化してから(全ケタ打てる)
									selTV.setText("" + date[sel]);
									ansTV.setText("");
								}
							}
						);
					tablerow.addView(yearTV1, params);
					tvBr = new TextView(this); tvBr.setText("年"); 
					tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
					tablerow.addView(tvBr, params);
				}
				{
					date[1] = month(cal);
					monthTV1 = new TextView(this);	// 月
					monthTV1.setGravity(Gravity.CENTER); monthTV1.setSingleLine(); monthTV1.setBackgroundColor(Color.GREEN);
					monthTV1.setTextColor(Color.BLACK); monthTV1.setTextSize(20); monthTV1.setWidth(10 * 8);
					monthTV1.setText("" +  month(cal));
					monthTV1.setOnClickListener(
							new OnClickListener() {
								public void onClick(View view) { // このメソッド内では他でも使っている変数名を使用しているので使い分け要注意
									TextView selTV=(TextView)view; selTV.setBackgroundColor(Color.RED);
									yearTV1.setBackgroundColor(Color.GREEN);
									dayTV1.setBackgroundColor(Color.GREEN);
									yearTV2.setBackgroundColor(Color.GREEN);
									monthTV2.setBackgroundColor(Color.GREEN);
									dayTV2.setBackgroundColor(Color.GREEN);
									sel = 1; date[sel] = 0; // 初期化してから
									selTV.setText("" + date[sel]);
									ansTV.setText("");
								}
							}
						);
					tablerow.addView(monthTV1, params);
					tvBr = new TextView(this); tvBr.setText("月"); 
					tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
					tablerow.addView(tvBr, params);
				}

				{
					date[2] = day(cal);
					dayTV1 = new TextView(this);	// 日
					dayTV1.setGravity(Gravity.CENTER); dayTV1.setSingleLine(); dayTV1.setBackgroundColor(Color.GREEN);
					dayTV1.setTextColor(Color.BLACK); dayTV1.setTextSize(20); dayTV1.setWidth(10 * 10);
					dayTV1.setText("" +  day(cal));
					dayTV1.setOnClickListener(
							new OnClickListener() {
								public void onClick(View view) { // このメソッド内では他でも使っている変数名を使用しているので使い分け要注意
									TextView selTV=(TextView)view; selTV.setBackgroundColor(Color.RED);
									yearTV1.setBackgroundColor(Color.GREEN);
									monthTV1.setBackgroundColor(Color.GREEN);
									yearTV2.setBackgroundColor(Color.GREEN);
									monthTV2.setBackgroundColor(Color.GREEN);
									dayTV2.setBackgroundColor(Color.GREEN);
									sel = 2; date[sel] = 0; // 初期化してから
									selTV.setText("" + date[sel]);
									ansTV.setText("");
								}
							}
						);
					tablerow.addView(dayTV1, params);
					tvBr = new TextView(this); tvBr.setText("日"); 
					tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
					tablerow.addView(tvBr, params);
				}
			}
			mdlLayout.addView(tablerow);	br(mdlLayout);
			TableRow tablerow1 = new TableRow(this); // 2行
			tablerow1.setGravity(Gravity.CENTER);
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(FP, WC);
			{
				tvBr = new TextView(this); tvBr.setText("範囲(加算)："); 
				tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
				tablerow1.addView(tvBr, params1);
				{
					// The minus and plus keys use this row as an offset, but the day-count key
					// reads it as a full second date.
					yearTV2 = new TextView(this);	// 年
					yearTV2.setGravity(Gravity.CENTER); yearTV2.setSingleLine(); yearTV2.setBackgroundColor(Color.GREEN);
					yearTV2.setTextColor(Color.BLACK); yearTV2.setTextSize(20); yearTV2.setWidth(10 * 16);
					yearTV2.setText("0");
					yearTV2.setOnClickListener(
							new OnClickListener() {
								public void onClick(View view) { // このメソッド内では他でも使っている変数名を使用しているので使い分け要注意
									TextView selTV=(TextView)view; selTV.setBackgroundColor(Color.RED);
									yearTV1.setBackgroundColor(Color.GREEN);
									monthTV1.setBackgroundColor(Color.GREEN);
									dayTV1.setBackgroundColor(Color.GREEN);
									monthTV2.setBackgroundColor(Color.GREEN);
									dayTV2.setBackgroundColor(Color.GREEN);
									sel = 3; date[sel] = 0; // 初期化してから
									selTV.setText("" + date[sel]);
									ansTV.setText("");
								}
							}
						);
					tablerow1.addView(yearTV2, params1);
					tvBr = new TextView(this); tvBr.setText("年"); 
					tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
					tablerow1.addView(tvBr, params1);
				}
				{
					monthTV2 = new TextView(this);	// 月
					monthTV2.setGravity(Gravity.CENTER); monthTV2.setSingleLine(); monthTV2.setBackgroundColor(Color.GREEN);
					monthTV2.setTextColor(Color.BLACK); monthTV2.setTextSize(20); monthTV2.setWidth(10 * 10);
					monthTV2.setText("0");
					monthTV2.setOnClickListener(
							new OnClickListener() {
								public void onClick(View view) { // このメソッド内では他でも使っている変数名を使用しているので使い分け要注意
									TextView selTV=(TextView)view; selTV.setBackgroundColor(Color.RED);
									yearTV1.setBackgroundColor(Color.GREEN);
									monthTV1.setBackgroundColor(Color.GREEN);
									dayTV1.setBackgroundColor(Color.GREEN);
									yearTV2.setBackgroundColor(Color.GREEN);
									dayTV2.setBackgroundColor(Color.GREEN);
									sel = 4; date[sel] = 0; // 初期化してから
									selTV.setText("" + date[sel]);
									ansTV.setText("");
								}
							}
						);
					tablerow1.addView(monthTV2, params1);
					tvBr = new TextView(this); tvBr.setText("月"); 
					tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
					tablerow1.addView(tvBr, params1);
				}

				{
					dayTV2 = new TextView(this);	// 日
					dayTV2.setGravity(Gravity.CENTER); dayTV2.setSingleLine(); dayTV2.setBackgroundColor(Color.GREEN);
					dayTV2.setTextColor(Color.BLACK); dayTV2.setTextSize(20); dayTV2.setWidth(10 * 10);
					dayTV2.setText("0");
					dayTV2.setOnClickListener(
							new OnClickListener() {
								public void onClick(View view) { // このメソッド内では他でも使っている変数名を使用しているので使い分け要注意
									TextView selTV=(TextView)view; selTV.setBackgroundColor(Color.RED);
									yearTV1.setBackgroundColor(Color.GREEN);
									monthTV1.setBackgroundColor(Color.GREEN);
									dayTV1.setBackgroundColor(Color.GREEN);
									yearTV2.setBackgroundColor(Color.GREEN);
									monthTV2.setBackgroundColor(Color.GREEN);
									sel = 5; date[sel] = 0; // 初期化してから
									selTV.setText("" + date[sel]);
									ansTV.setText("");
								}
							}
						);
					tablerow1.addView(dayTV2, params1);
					tvBr = new TextView(this); tvBr.setText("日"); 
					tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
					tablerow1.addView(tvBr, params1);
				}
			}
			mdlLayout.addView(tablerow1);	br(mdlLayout);
			TableRow tablerow2 = new TableRow(this); // 3行
			tablerow2.setGravity(Gravity.CENTER);
			TableRow.LayoutParams params2 = new TableRow.LayoutParams(FP, WC);
			{
				tvBr = new TextView(this); tvBr.setText("計算結果："); 
				tvBr.setTextColor(Color.BLACK); tvBr.setTextSize(20); tvBr.setSingleLine();
				tablerow2.addView(tvBr, params2);
				TableRow.LayoutParams params3 = new TableRow.LayoutParams(FP, WC);
				// Lets the answer cell span the six columns after the label (the year, month and
				// day cells and their unit labels).
				params3.span = 6;
				{
					ansTV = new TextView(this); ansTV.setText("");	//答え
					ansTV.setGravity(Gravity.CENTER); ansTV.setTextColor(Color.RED); ansTV.setTextSize(20); ansTV.setSingleLine();
					tablerow2.addView(ansTV, params3);
				}
			}
			mdlLayout.addView(tablerow2);
			// Two blank rows separate the display from the keypad.
			topLayout.addView(mdlLayout);	br(topLayout); br(topLayout);
		}
		// A 4x4 grid of key labels. The loop builds only the first three rows, whose last column
		// is a clear key; the fourth row is built separately below.
		String[][] labels = {
			{" １ "," ２ "," ３ ", "オール\nクリア"},
			{" ４ "," ５ "," ６ ", "上部\nクリア"},
			{" ７ "," ８ "," ９ ", "下部\nクリア"},
			{" ０ ","前(-)", "後(+)", "日間"}};
		TableRow.LayoutParams params = new TableRow.LayoutParams(FP, WC);
		{	
			for (int i=0; i<3; i++) {
				TableRow tablerow1 = new TableRow(this); tablerow1.setLayoutParams(new TableRow.LayoutParams(FP, WC));
				tablerow1.setGravity(Gravity.CENTER); topLayout.addView(tablerow1);
				for (int j=0; j<4; j++) {
					Button button = new Button(this); button.setText(labels[i][j]);
					button.setTextColor(Color.BLACK);
					// Column 3 holds clear keys chosen by row; columns 0 to 2 are digit keys.
					if (j == 3) {
						if (i == 0) {	// 最初の行(日付クリア)
							button.setWidth(10 * 20);
							button.setTextSize(14);
							button.setOnClickListener(	// 基準日に今日の日付をセットし、範囲をクリア
									new OnClickListener() {
										public void onClick(View view) {
											// All clear: the base date goes to today and the three
											// offset slots go to zero.
											cal = makeCal(0, 0, 0);
											date[0] = year(cal);
											date[1] = month(cal);
											date[2] = day(cal);
											for (int i=3; i<date.length; i++) {
												date[i] = 0;
											}
											yearTV1.setText("" + date[0]);
											monthTV1.setText("" + date[1]);
											dayTV1.setText("" + date[2]);
											yearTV2.setText("" + date[3]);
											monthTV2.setText("" + date[4]);
											dayTV2.setText("" + date[5]);
											ansTV.setText("");
										}
									}
								);

						} else if (i == 1) {	// 2行目(基準日クリア)
							button.setWidth(10 * 20);
							button.setTextSize(14);
							button.setOnClickListener(	// 基準日に今日の日付をセット
									new OnClickListener() {
										public void onClick(View view) {
											// Resets only the base date to today and leaves the
											// offsets untouched.
											cal = makeCal(0, 0, 0);
											date[0] = year(cal);
											date[1] = month(cal);
											date[2] = day(cal);
											yearTV1.setText("" + date[0]);
											monthTV1.setText("" + date[1]);
											dayTV1.setText("" + date[2]);
											ansTV.setText("");
										}
									}
								);
						} else if (i == 2) {	// 3行目(範囲クリア)
							button.setWidth(10 * 20);
							button.setTextSize(14);
							button.setOnClickListener(	// 範囲を0にクリア
									new OnClickListener() {
										public void onClick(View view) {
											// Zeroes only the offset slots and leaves the base
											// date as is.
											for (int i=3; i<date.length; i++) {
												date[i] = 0;
											}
											yearTV2.setText("" + date[3]);
											monthTV2.setText("" + date[4]);
											dayTV2.setText("" + date[5]);
											ansTV.setText("");
										}
									}
								);
						}
					} else {
						// Incremented before the listener is created. The anonymous class's field
						// initializer copies num at construction, so each button keeps its own
						// digit even though num keeps changing.
						num++;
						button.setWidth(10 * 10);
						button.setOnClickListener(	// 年や月などの日付の入力
								new OnClickListener() {
									String strNum = "" + num;
									@Override
									public void onClick(View view) {
										// Appends by string concatenation: date[sel] = 19 and
										// digit 7 give "197", which parses to 197. From 0, "0" +
										// "5" parses to 5, so no leading zero remains.
										String strCurNum = "" + date[sel];
										strCurNum += strNum;
										int iCurNum = Integer.parseInt(strCurNum);
										// Each case caps the width: years below 10000 and months
										// and days below 100. A press that would exceed the cap is
										// ignored, and range checks wait until inputCheck1 or
										// inputCheck2 runs.
										switch (sel) {
										case 0:			// 年(1970)
											if (iCurNum < 10000) {
												date[sel] = iCurNum;
												strCurNum = "" + date[sel];
												yearTV1.setText(strCurNum);
											}
											break;
										case 1:			// 月(1月～)
											if (iCurNum < 100) {
												date[sel] = iCurNum;
												strCurNum = "" + date[sel];
												monthTV1.setText(strCurNum);
											}
											break;
										case 2:			// 日(1日～)
											if (iCurNum < 100) {
												date[sel] = iCurNum;
												strCurNum = "" + date[sel];
												dayTV1.setText(strCurNum);
											}
											break;
										case 3:			// 年(0～)
											if (iCurNum < 10000) {
												date[sel] = iCurNum;
												strCurNum = "" + date[sel];
												yearTV2.setText(strCurNum);
											}
											break;
										case 4:			// 月(0月～)
											if (iCurNum < 100) {
												date[sel] = iCurNum;
												strCurNum = "" + date[sel];
												monthTV2.setText(strCurNum);
											}
											break;
										case 5:			// 日(0日～)
											if (iCurNum < 100) {
												date[sel] = iCurNum;
												strCurNum = "" + date[sel];
												dayTV2.setText(strCurNum);
											}
											break;
										}
									}
								}
							);
					}
					tablerow1.addView(button);
	}	}	}
		// 最後の行の"０"や加算・減算・日数は計算式が異なるので
		TableRow tablerow2 = new TableRow(this); // 最後の行
		Button button = new Button(this);
		button.setWidth(10 * 10); button.setTextColor(Color.BLACK); button.setText(labels[3][0]);
		// Same append logic as the digit keys but with "0"; from 0, "00" parses back to 0, so a
		// zero slot stays 0.
		button.setOnClickListener(	// 選択中の入力欄の末尾に0を追加（年 月 日）
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						String strCurNum = "" + date[sel];
						strCurNum += "0";
						int iCurNum = Integer.parseInt(strCurNum);
						switch (sel) {
						case 0:			// 年(1970)
							if (iCurNum < 10000) {
								date[sel] = iCurNum;
								strCurNum = "" + date[sel];
								yearTV1.setText(strCurNum);
							}
							break;
						case 1:			// 月(1月～)
							if (iCurNum < 100) {
								date[sel] = iCurNum;
								strCurNum = "" + date[sel];
								monthTV1.setText(strCurNum);
							}
							break;
						case 2:			// 日(1日～)
							if (iCurNum < 100) {
								date[sel] = iCurNum;
								strCurNum = "" + date[sel];
								dayTV1.setText(strCurNum);
							}
							break;
						case 3:			// 年(0～)
							if (iCurNum < 10000) {
								date[sel] = iCurNum;
								strCurNum = "" + date[sel];
								yearTV2.setText(strCurNum);
							}
							break;
						case 4:			// 月(0月～)
							if (iCurNum < 100) {
								date[sel] = iCurNum;
								strCurNum = "" + date[sel];
								monthTV2.setText(strCurNum);
							}
							break;
						case 5:			// 日(0日～)
							if (iCurNum < 100) {
								date[sel] = iCurNum;
								strCurNum = "" + date[sel];
								dayTV2.setText(strCurNum);
							}
							break;
						}
					}
				}
			);
		tablerow2.addView(button, params);
		tablerow2.setGravity(Gravity.CENTER);
		button = new Button(this);
		button.setWidth(10 * 10); button.setTextSize(16); button.setTextColor(Color.BLACK); button.setText(labels[3][1]);
		button.setOnClickListener(	// 前(-)
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Negates each offset before addCal. For example, a base of 2024-03-31
						// minus 1 month becomes 2024-02-29, because Calendar.add clamps the day to
						// the shorter month.
						if (inputCheck1()) {
							cal = makeCal(date[0], date[1], date[2]);
							addCal(cal, date[3] * (-1), date[4] * (-1), date[5] * (-1));
							// Shown as year年month月day日 followed by the weekday kanji from youbi in
							// parentheses.
							ansTV.setText("" + year(cal) + "年" + month(cal) + "月" +
									day(cal) + "日(" + youbi(cal) + ")");
						} else {
							showToastMessage("入力値にエラーがあります");
			}		}	}
		);
		tablerow2.addView(button, params);
		button = new Button(this);
		button.setWidth(10 * 10); button.setTextSize(16); button.setTextColor(Color.BLACK); button.setText(labels[3][2]);
		button.setOnClickListener(	// 後(+)
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (inputCheck1()) {
							cal = makeCal(date[0], date[1], date[2]);
							addCal(cal, date[3], date[4], date[5]);
							ansTV.setText("" + year(cal) + "年" + month(cal) + "月" +
									day(cal) + "日(" + youbi(cal) + ")");
						} else {
							showToastMessage("入力値にエラーがあります");
			}		}	}
		);
		tablerow2.addView(button, params);
		button = new Button(this);
		button.setWidth(10 * 12);
		button.setTextColor(Color.BLACK); button.setText(labels[3][3]);
		button.setOnClickListener(	// 日間
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Both rows must pass their checks because the second row is read as the
						// end date. The count is negative when the end is before the base date.
						if (inputCheck1() && inputCheck2()) {
							long days = diffCal(date[0], date[1], date[2], date[3], date[4], date[5]);
							ansTV.setText("" + days + "日間");
						} else {
							showToastMessage("入力値にエラーがあります");
		}	}	}	);
		tablerow2.addView(button, params);
		topLayout.addView(tablerow2);
		// Installs the tree built above as the screen; until then, nothing in it is shown.
		setContentView(topLayout);
	}
	// メニューを作成する
	public boolean onCreateOptionsMenu (Menu menu){
		super.onCreateOptionsMenu(menu);
		// Item ids 1 and 2 must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, 1, Menu.NONE, "プライバシーポリシー");
		menu.add(Menu.NONE, 2, Menu.NONE, "Sample Apps Home Page");
		return true;
	}
	// 項目選択時に呼ばれる
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		switch (item.getItemId()) {
		case (1):	// プライバシーポリシー
			// Replaces the whole calculator view with a layout that contains a WebView.
			setContentView(R.layout.main);
			WebView webView = findViewById(R.id.webview);
			webView.loadUrl("https://apps.example/android_appli/ex/privacy_policy.html");
			break;
		case (2):	// ホームページ
			setContentView(R.layout.main);
			WebView wv = findViewById(R.id.webview);
			//JavaScriptを有効化
			wv.getSettings().setJavaScriptEnabled(true);
			wv.loadUrl("https://apps.example/home/");
			break;
		}
		return true;
	}
	

	// 空行をテーブルに追加する
	private void br(TableLayout tl) {
		// An empty single-line TextView serves as a blank spacer row; it also overwrites tvBr.
		tvBr = new TextView(this); tvBr.setText(""); tvBr.setSingleLine();
		tl.addView(tvBr);
	}
	// 入力値(基準日)にエラーが無いか調べる
	private boolean inputCheck1() {
		// Only ranges are checked, so a day up to 31 passes for any month. With Calendar's default
		// lenient mode, 2023-02-31 then rolls over to 2023-03-03 in makeCal.
		boolean bOK = true;
		if (date[0] < 1970) bOK = false;
		if (date[1] < 1 || date[1] > 12) bOK = false;
		if (date[2] < 1 || date[2] > 31) bOK = false;
		return bOK;
	}
	// 入力値(範囲日)にエラーが無いか調べる
	private boolean inputCheck2() {
		// Applies the same ranges to the second row, so a zero offset fails here. That matters
		// only for the day-count key, which treats the row as a date.
		boolean bOK = true;
		if (date[3] < 1970) bOK = false;
		if (date[4] < 1 || date[4] > 12) bOK = false;
		if (date[5] < 1 || date[5] > 31) bOK = false;
		return bOK;
	}
	// 指定日(0の項目は今日の値)のCalendarを作成し、時刻部分を0にする
	private Calendar makeCal(int year, int month, int day) {
		// Starts from the current moment; each non-zero argument overwrites its field and each
		// zero keeps today's value. For example, makeCal(2024, 0, 15) gives the 15th of the
		// current month in 2024.
		Calendar cal = Calendar.getInstance();
		if (year != 0) cal.set(Calendar.YEAR, year);
		// Calendar.MONTH is zero-based, so month 1 to 12 is stored as 0 to 11.
		if (month != 0) cal.set(Calendar.MONTH, month - 1);
		if (day != 0) cal.set(Calendar.DATE, day);
		// Clearing the time to midnight keeps differences between two results close to whole days
		// for diffCal.
		cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}
	/**
	 * Applies year, then month, then day, and the order changes results: 2023-01-30 plus 1 month
	 * and 1 day gives Feb 28 and then Mar 1, whereas adding the day first would give Jan 31 and
	 * then Feb 28.
	 */
	private void addCal(Calendar cal, int year, int month, int day) { //YMD
		if (year != 0) cal.add(Calendar.YEAR, year);
		if (month != 0) cal.add(Calendar.MONTH, month);
		if (day != 0) cal.add(Calendar.DATE, day);
	}
	// 曜日の文字を返す
	private String youbi(Calendar cal) {
		String youbi = null;
		// Maps Calendar's weekday constant to its one-kanji name for the answer text.
		switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:	youbi = "日";	break;
			case Calendar.MONDAY:	youbi = "月";	break;
			case Calendar.TUESDAY:	youbi = "火";	break;
			case Calendar.WEDNESDAY:youbi = "水";	break;
			case Calendar.THURSDAY:	youbi = "木";	break;
			case Calendar.FRIDAY:	youbi = "金";	break;
			case Calendar.SATURDAY:	youbi = "土";	break;
		}
		return youbi;
	}
	private long diffCal(int sy, int sm, int sd, int ey, int em, int ed) {
		// Callers pass values that have passed inputCheck1 and inputCheck2, so none are zero and
		// makeCal's fall-back to today never applies.
		Calendar cal_st = makeCal(sy, sm, sd);
		Calendar cal_en = makeCal(ey, em, ed);
		return diffCal(cal_st, cal_en);
	}
	/**
	 * Both Calendars come from makeCal at midnight, so the difference is in whole days, give or
	 * take a daylight-saving hour. Rounding to the nearest day absorbs that hour, and the result
	 * is negative when the end is before the start.
	 */
	private long diffCal(Calendar cal_st, Calendar cal_en) {
		long diffMillis = cal_en.getTimeInMillis() - cal_st.getTimeInMillis() ;
		// For example, 2024-01-01 to 2024-03-01 spans 60 × 86,400,000 ms, which gives 60.
		return Math.round(diffMillis / (24 * 60 * 60 * 1000.0));	// (milliseconds to days)
	}
	private int year(Calendar cal) {
		return cal.get(Calendar.YEAR);
	}
	private int month(Calendar cal) {
		// Adds 1 to undo the zero-based month, so values in date stay in the range 1 to 12,
		// matching makeCal's subtraction.
		return cal.get(Calendar.MONTH) + 1;
	}
	private int day(Calendar cal) {
		// Calendar.DATE is the day of the month, 1 to 31.
		return cal.get(Calendar.DATE);
	}
}
