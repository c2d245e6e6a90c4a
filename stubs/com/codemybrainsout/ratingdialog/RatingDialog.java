/*
 * Stand-in for the rating dialog library, which is not served here. It shows the title, icon and
 * a rating bar; a rating at or over the threshold opens the store page, one under it shows the
 * feedback form, whose text goes to the form listener. show() counts its calls and shows the
 * dialog from the session-th call on.
 */
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends AppCompatDialog {
    private final Builder builder;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout rating = column();
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(builder.icon);
        rating.addView(icon);
        rating.addView(text(builder.title, builder.titleTextColor));
        RatingBar ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(color(builder.ratingBarColor)));
        ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(color(builder.ratingBarBackgroundColor)));
        rating.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rating.addView(button(builder.negativeButtonText, builder.negativeButtonTextColor));

        final LinearLayout form = column();
        form.setVisibility(View.GONE);
        form.addView(text(builder.formTitle, builder.titleTextColor));
        final EditText feedback = new EditText(getContext());
        feedback.setHint(builder.formHint);
        form.addView(feedback);
        Button submit = button(builder.formSubmitText, builder.positiveButtonTextColor);
        form.addView(submit);
        form.addView(button(builder.formCancelText, builder.negativeButtonTextColor));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
                if (value >= builder.threshold) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
                    dismiss();
                } else {
                    rating.setVisibility(View.GONE);
                    form.setVisibility(View.VISIBLE);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = feedback.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (builder.formListener != null) {
                    builder.formListener.onFormSubmitted(text);
                }
                dismiss();
            }
        });
        LinearLayout root = column();
        root.setPadding(0, 0, 0, 0);
        root.addView(rating);
        root.addView(form);
        setContentView(root);
    }

    @Override
    public void show() {
        SharedPreferences preferences = getContext().getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        int shown = preferences.getInt("session_count", 0) + 1;
        preferences.edit().putInt("session_count", shown).apply();
        if (shown >= builder.session) {
            super.show();
        }
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(16, 16, 16, 16);
        return layout;
    }

    private TextView text(String value, int colorRes) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextColor(color(colorRes));
        return textView;
    }

    private Button button(String value, int colorRes) {
        Button button = new Button(getContext());
        button.setText(value);
        button.setTextColor(color(colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return button;
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static class Builder {
        private final Context context;
        private int session = 1;
        private float threshold = 1;
        private String title, negativeButtonText, formTitle, formHint, formSubmitText, formCancelText, playstoreUrl;
        private Drawable icon;
        private int titleTextColor, positiveButtonTextColor, negativeButtonTextColor, ratingBarColor, ratingBarBackgroundColor;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder negativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder positiveButtonTextColor(int positiveButtonTextColor) {
            this.positiveButtonTextColor = positiveButtonTextColor;
            return this;
        }

        public Builder negativeButtonTextColor(int negativeButtonTextColor) {
            this.negativeButtonTextColor = negativeButtonTextColor;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String formSubmitText) {
            this.formSubmitText = formSubmitText;
            return this;
        }

        public Builder formCancelText(String formCancelText) {
            this.formCancelText = formCancelText;
            return this;
        }

        public Builder ratingBarColor(int ratingBarColor) {
            this.ratingBarColor = ratingBarColor;
            return this;
        }

        public Builder ratingBarBackgroundColor(int ratingBarBackgroundColor) {
            this.ratingBarBackgroundColor = ratingBarBackgroundColor;
            return this;
        }

        public Builder playstoreUrl(String playstoreUrl) {
            this.playstoreUrl = playstoreUrl;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener formListener) {
            this.formListener = formListener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}
