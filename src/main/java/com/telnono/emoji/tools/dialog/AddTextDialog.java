/*
 * Shows a dialog where the user types text and picks a font from a list, in which every row
 * previews the current text in its own font. Typed text is upper-cased and pushed into the
 * adapter, so all rows redraw with it. Tapping a row with non-empty text builds a TextObject from
 * the text and that row's font file name, hands it to the TextObjectListener, and dismisses the
 * dialog. The top strip's background drawable is recoloured in place from a colour resource id, so
 * its shape is kept.
 */
package com.telnono.emoji.tools.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnono.emoji.tools.R;

import java.util.ArrayList;

/**
 * Constructor arguments are kept in fields; a system-recreated instance gets its text and colour
 * back from the saved state and its context and listener from the host activity. The lint check
 * on the constructor with arguments is suppressed here.
 */
@SuppressLint("ValidFragment")
public class AddTextDialog extends DialogFragment {
    private String text;
    private RecyclerView recyclerView;
    private LinearLayout llTopBg;
    /**
     * Used for inflating views, building the adapter and resolving colours; after recreation it is
     * the host activity.
     */
    private Context context;
    /**
     * A colour resource id rather than a colour value, since it is resolved through
     * ContextCompat.getColor.
     */
    private int topBgColor;
    private TextObjectListener textObjectListener;
    private TextStyleAdapter adapter;

    public AddTextDialog(Context context, String text, int topBgColor,
                         TextObjectListener textObjectListener) {
        this.context = context;
        this.text = text;
        this.topBgColor = topBgColor;
        this.textObjectListener = textObjectListener;
    }

    public AddTextDialog() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("text", text);
        outState.putInt("topBgColor", topBgColor);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null bundle means the system recreated the fragment, so the constructor fields are
        // empty. The host activity must implement TextObjectListener or the cast throws
        // ClassCastException.
        if (savedInstanceState != null) {
            context = getActivity();
            textObjectListener = (TextObjectListener) getActivity();
            text = savedInstanceState.getString("text");
            topBgColor = savedInstanceState.getInt("topBgColor");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is given because the AlertDialog supplies the container once setView is
        // called.
        final View dialogView = inflater.inflate(R.layout.add_text_dialog, null);

        llTopBg = dialogView.findViewById(R.id.llTopBg);
        Drawable background = llTopBg.getBackground();
        // The recolouring only runs when the layout gives the strip a background drawable to
        // modify.
        if (background != null) {
            setBackgroundColorAndRetainShape(context, topBgColor, background);
        }

        EditText et = dialogView.findViewById(R.id.etAddText);
        recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        ArrayList<String> fontList = getFontList();
        // The adapter's click callback reads the dialog's text field at tap time, not the text the
        // adapter was built with.
        adapter = new TextStyleAdapter(context, text, fontList, new FontSelectedListener() {
            @Override
            public void onSelected(String font) {
                // The text field holds the upper-cased typed input, or the initial text if nothing
                // has been typed yet.
                if (text.length() > 0) {
                    TextObject to = new TextObject(text, font);
                    textObjectListener.onTextAdd(to);
                    getDialog().dismiss();
                } else
                    Toast.makeText(context, "Please enter text", Toast.LENGTH_LONG).show();
            }
        });
        recyclerView.setAdapter(adapter);

        // The text is set before the watcher is attached, so the initial text is neither
        // upper-cased nor sent to the adapter again; the adapter already received it in its
        // constructor.
        et.setText(text);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty input updates the field and the list.
                if (s.length() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    text = s.toString().toUpperCase();
                    adapter.updateList(text);
                }
            }
        });
        // Sets the minimum size from the whole display's metrics, for example 1080 px wide gives
        // (int)(1080 * 0.90f) = 972 px.
        dialogView.setMinimumWidth((int) (getScreenWidth() * 0.90f));
        dialogView.setMinimumHeight((int) (getScreenHeight() * 0.90f));

        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        try {
            Window window = alertDialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    /**
     * Lists 20 font file names in display order; bind loads each one from the "fonts/" asset
     * folder.
     */
    private ArrayList<String> getFontList() {
        ArrayList<String> fonts = new ArrayList<>();
        fonts.add("akronim.ttf");
        fonts.add("alfaslabone.ttf");
        fonts.add("blippo.ttf");
        fonts.add("caesar.ttf");
        fonts.add("christmasmount.ttf");
        fonts.add("eater.ttf");
        fonts.add("ewert.ttf");
        fonts.add("fascinate.ttf");
        fonts.add("faster.ttf");
        fonts.add("fontdiner.ttf");
        fonts.add("jacques.ttf");
        fonts.add("kinkie.ttf");
        fonts.add("monofett.ttf");
        fonts.add("monoton.ttf");
        fonts.add("neon.ttf");
        fonts.add("newrocker.otf");
        fonts.add("nosifer.ttf");
        fonts.add("pacifico.ttf");
        fonts.add("ringm.ttf");
        fonts.add("sancreek.ttf");
        return fonts;
    }

    /**
     * Shows one row per font name, and every row shows the same text.
     */
    public class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.TextStyleViewHolder> {
        private ArrayList<String> fontArray;
        private Context context;
        private String text;
        private FontSelectedListener fontSelectedFromList;

        public TextStyleAdapter(Context context, String text, ArrayList<String> fontArray,
                                FontSelectedListener fontSelectedFromList) {
            this.context = context;
            this.text = text;
            this.fontArray = fontArray;
            this.fontSelectedFromList = fontSelectedFromList;
        }

        /**
         * Every row displays the text, so the whole list is redrawn rather than a single item.
         */
        public void updateList(String text) {
            this.text = text;
            notifyDataSetChanged();
        }

        @Override
        public TextStyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_style, viewGroup, false);
            return new TextStyleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TextStyleViewHolder textStyleViewHolder, int position) {
            // The font is captured per binding, so a recycled row always reports the font of its
            // current position.
            final String font = fontArray.get(position);
            textStyleViewHolder.bind(font, text);
            textStyleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontSelectedFromList.onSelected(font);
                }
            });
        }

        @Override
        public int getItemCount() {
            return fontArray.size();
        }

        class TextStyleViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTextStyle;

            TextStyleViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTextStyle = itemView.findViewById(R.id.tvTextStyle);
            }

            /**
             * Builds the asset path, for example "pacifico.ttf" becomes "fonts/pacifico.ttf", and
             * loads a new Typeface on every bind using the adapter's context.
             */
            void bind(String font, String text) {
                String fontPath = "fonts/" + font;
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                tvTextStyle.setTypeface(typeface);
                tvTextStyle.setText(text);
            }
        }
    }

    public interface TextObjectListener {
        void onTextAdd(TextObject textObject);
    }

    public interface FontSelectedListener {
        void onSelected(String font);
    }

    /**
     * Holds the chosen text and font file name and has no setters. As a non-static inner class, it
     * can only be created with an enclosing dialog instance.
     */
    public class TextObject {
        private String text;
        private String font;

        public TextObject(String text, String font) {
            this.text = text;
            this.font = font;
        }

        public String getText() {
            return text;
        }

        public String getFont() {
            return font;
        }
    }


    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Changes the colour of the existing drawable instead of replacing it, so corners or gradients
     * from the layout stay. Only ShapeDrawable, GradientDrawable and ColorDrawable are handled;
     * any other drawable type is left unchanged.
     */
    private void setBackgroundColorAndRetainShape(Context context, int backgroundColor, Drawable backgroundDrawable) {
        if (backgroundDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundDrawable).getPaint().setColor(ContextCompat.getColor(context, backgroundColor));
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(ContextCompat.getColor(context, backgroundColor));
        } else if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(ContextCompat.getColor(context, backgroundColor));
        }
    }
}
