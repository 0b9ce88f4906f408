/*
 * Turns text that carries markers of the form [e]name[/e] into a SpannableString with emoji
 * images, and turns spanned text back into plain text. getEmojiSpannable first passes the text
 * through EmojiParser. buildEmojiSpannable then matches the markers, and replaceEmoji lays an
 * ImageSpan over each one, taking the image from a DrawableIds field named after the marker's
 * inner text or using a default image. spannableToText rewrites each ImageSpan whose source holds
 * a bracketed hex code into the matching characters and then drops every span.
 */
package com.solranex.youqu.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;

import com.solranex.youqu.DrawableIds;
import com.solranex.youqu.R;
import com.solranex.youqu.model.EmojiParser;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    private static final String TAG = EmojiUtil.class.getSimpleName();

    public static SpannableString buildEmojiSpannable(Context context, String body) {
        SpannableString spannableString = new SpannableString(body);
        // The match is non-greedy and case-insensitive, so "[E]a[/E][e]b[/e]" yields two matches
        // rather than one match spanning both.
        Pattern emoticonsPattern = Pattern.compile("\\[e\\](.*?)\\[/e\\]", Pattern.CASE_INSENSITIVE);

        try {
            replaceEmoji(context, spannableString, emoticonsPattern, 0);
        } catch (Exception e) {
            // A failure is only logged; the text is returned with whatever spans were set before
            // it.
            Log.e(TAG,e.getMessage());
        }
        return spannableString;
    }

    public static String spannableToText(CharSequence charSequence , Context context){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

        ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0,charSequence.length(), ImageSpan.class);
        for (int i = 0;i < imageSpans.length;i++){
            ImageSpan span = imageSpans[i];
            String str=span.getSource();
            // Start and end are read inside the loop because each replace shifts the positions of
            // the spans after it.
            int start = spannableStringBuilder.getSpanStart(span);
            int end = spannableStringBuilder.getSpanEnd(span);
            // Only spans whose source contains "[" are rewritten; any other span keeps its
            // underlying text.
            if (str != null && str.contains("[")){
                spannableStringBuilder.replace(start,end,emojiCodeToChars(str));
            }
        }
        // Removing all spans leaves plain text for toString.
        spannableStringBuilder.clearSpans();

        return  spannableStringBuilder.toString();
    }

    private static String emojiCodeToChars(String str){
        // Drops the first and last characters, which are the surrounding brackets.
        str = str.substring(1,str.length() - 1);

        // A code of six or more characters must be two hex code points joined by "_":
        // "[aaaa_bbbb]" gives U+AAAA followed by U+BBBB. A shorter code such as "[263a]" gives a
        // single code point.
        if (str.length() >= 6){
            String[] codes = str.split("_");
            char[] ca1 = Character.toChars(Integer.parseInt(codes[0], 16));
            char[] ca2 = Character.toChars(Integer.parseInt(codes[1], 16));
            char[] chars = new char[ca1.length + ca2.length];
            for (int i = 0; i < ca1.length; i++) {
                chars[i] = ca1[i];
            }
            for (int i = ca1.length; i < chars.length; i++) {
                chars[i] = ca2[i - ca1.length];
            }

            return new String(chars);
        } else {
            return new String(Character.toChars(Integer.parseInt(str,16)));
        }
    }


    /**
     * Handles the first marker that starts at or after start, then recurses from that marker's
     * end. Each call level therefore handles one marker, and the return after the first handled
     * match ends that level's loop.
     */
    public static void replaceEmoji(Context context, SpannableString spannableString, Pattern emoticonsPattern, int start){
        Matcher matcher = emoticonsPattern.matcher(spannableString);

        int resourceId = 0;
        // Every emoji image is bounded to a square of this many pixels.
        int emojiSize = (int)context.getResources().getDimensionPixelSize(R.dimen.emoji_size);
        while (matcher.find()) {
            String key = matcher.group();
            Log.d("Key",key);
            if (matcher.start() < start) {
                continue;
            }
            int end = matcher.start() + key.length();

            try {
                Class res = DrawableIds.class;

                // For "[e]abc[/e]" the text between the first "]" and the last "[" is "abc", so
                // the field looked up is DrawableIds.emoji_abc. A missing field throws and reaches
                // the catch below.
                Field field = res.getDeclaredField("emoji_" + key.substring(key.indexOf("]") + 1, key.lastIndexOf("[")));
                // The static field's value is read through toString and parsed as the drawable
                // resource id.
                resourceId = Integer.parseInt(field.get(null).toString());

                // An id of 0 falls back to the default emoji image, as does any exception in the
                // catch below.
                if (resourceId != 0) {
                    Drawable drawable = context.getResources().getDrawable(resourceId);
                    drawable.setBounds(0, 0, emojiSize, emojiSize);
                    ImageSpan span = new ImageSpan(drawable);
                    spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // When the marker ends the text, nothing can follow it, so no recursive call
                    // is made.
                    if (end < spannableString.length()) {
                        replaceEmoji(context, spannableString, emoticonsPattern, end);
                    }
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.emoji_default);
                    drawable.setBounds(0, 0, emojiSize, emojiSize);
                    ImageSpan span = new ImageSpan(drawable);
                    spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (end < spannableString.length()) {
                        replaceEmoji(context, spannableString, emoticonsPattern, end);
                    }
                }
            } catch (Exception e) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.emoji_default);
                drawable.setBounds(0, 0, emojiSize, emojiSize);
                ImageSpan span = new ImageSpan(drawable);
                spannableString.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < spannableString.length()) {
                    replaceEmoji(context, spannableString, emoticonsPattern, end);
                }
            }
            return;
        }
    }

    public static SpannableString getEmojiSpannable(Context context,String text){
        SpannableString sb = null;

        EmojiParser mEmojiParser = EmojiParser.getInstance(context);

        String _str = mEmojiParser.parseEmoji(text);

        sb = EmojiUtil.buildEmojiSpannable(context, _str);

        return sb;
    }
}
