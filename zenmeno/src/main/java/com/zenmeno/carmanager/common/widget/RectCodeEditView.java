/*
 * Hides the cursor and the normal background, caps input at six characters with a length filter,
 * and draws six outlined boxes across the full width behind the centered text. A text watcher
 * compares each new length with the length before the change: a shorter text reports a deletion,
 * and a text that reaches six characters reports completion. The listener is optional and can be
 * set at any time.
 */
package com.zenmeno.carmanager.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A six-character code typed into six boxes. The listener hears when the sixth character is typed
 * and whenever a character is deleted.
 */
public class RectCodeEditView extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCompleteListener inputCompleteListener;

    public RectCodeEditView(Context context) {
        this(context, null);
    }

    public RectCodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setSingleLine(true);
        setCursorVisible(false);
        setGravity(Gravity.CENTER);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.parseColor("#B5B5B5"));
        addTextChangedListener(new TextWatcher() {
            // Length before each change, read in afterTextChanged to tell deletions from
            // additions.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCompleteListener == null) {
                    return;
                }
                // Deletion is checked first. Replacing one selected character when six are typed
                // leaves the length at 6, which is not less than 6, so completion is reported
                // again.
                if (s.length() < before) {
                    inputCompleteListener.deleteContent(true);
                } else if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    /**
     * The six boxes under the typed characters.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gap is a fifth of one box slot. For a width of 300 px, gap = 300 / 30 = 10 and box =
        // (300 - 50) / 6 ≈ 41.7, so six boxes and five gaps fill exactly 300.
        float gap = getWidth() / (float) (COUNT * 5);
        float box = (getWidth() - gap * (COUNT - 1)) / COUNT;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (box + gap);
            // Inset by 1 px so the 2 px stroke is not clipped at the view edges.
            canvas.drawRect(left + 1, 1, left + box - 1, getHeight() - 1, boxPaint);
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }

    public void clearEditText() {
        // The empty text goes through the watcher, so clearing a non-empty code also reports a
        // deletion.
        setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
