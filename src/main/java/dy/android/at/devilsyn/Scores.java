/*
 * Shows the score passed in the launching intent and saves it, with a name the user types, through
 * SQLManager, then closes.
 */
package dy.android.at.devilsyn;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Scores extends Activity{
	
	Button btn;
	EditText et;
	
	int score;
	
	String name;
	
	TextView tv3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scores);
		
		// The intent must carry extras; a missing score key reads as 0.
		Bundle b = this.getIntent().getExtras();
		
		score = b.getInt("score");
		
		TextView scoresText = (TextView)findViewById(R.id.textView2);
		
		scoresText.setText(this.getString(R.string.score) + score);
		
		tv3 = (TextView)findViewById(R.id.textView3);
		
		btn = (Button)findViewById(R.id.button1);
		
		btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				et = (EditText)findViewById(R.id.editText1);
				name = et.getText().toString();
				// An empty name saves nothing and keeps the screen open for another try.
				if(name.length() > 0){
					SQLManager sql = new SQLManager(v.getContext());
					
					// The score is stored as its decimal text.
					sql.insert(name, score + "");
					
					Scores.this.finish();
				}
			}
			
		});
	}
	
	@Override 
	public boolean onKeyDown(int keyCode,KeyEvent event){ 
		// Back closes the screen without saving.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event); 
	}
}
