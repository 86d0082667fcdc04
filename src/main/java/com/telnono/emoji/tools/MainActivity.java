package com.telnono.emoji.tools;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.telnono.emoji.tools.constant.Globals;
import com.telnono.emoji.tools.dialog.AddTextDialog;

/**
 * Launcher: its button opens AddTextDialog, and the text it hands back is shown in the chosen
 * font. It is the dialog's listener, so a dialog re-created with the activity still reaches it.
 */
public class MainActivity extends AppCompatActivity implements AddTextDialog.TextObjectListener {
    private TextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvText = findViewById(R.id.tvText);
        findViewById(R.id.btnAddText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the text already on screen, so reopening it edits the
                // current text rather than starting empty.
                AddTextDialog dialog = new AddTextDialog(MainActivity.this, tvText.getText().toString(),
                        Globals.getRandomColor(), MainActivity.this);
                // Tests find the dialog by this tag after recreation; keep the two strings in
                // step.
                dialog.show(getSupportFragmentManager(), "AddTextDialog");
            }
        });
    }

    @Override
    public void onTextAdd(AddTextDialog.TextObject textObject) {
        // The font name from the dialog must match a file under assets/fonts/; createFromAsset
        // fails for a name with no such asset.
        tvText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + textObject.getFont()));
        tvText.setText(textObject.getText());
    }
}
