/*
 * Draws a single icon glyph from the regular app typeface in a centred text view. The Icon2 enum
 * maps each icon to the glyph string to draw and to an integer code used by the XML attribute.
 * Setting an icon stores it and replaces the view's text with that glyph, and certificate names
 * are resolved by adding the "CERT_" prefix to an enum name.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bt.btsport.R;

import com.bt.tve.otg.util.FontHelper;

public class BTIconView extends AppCompatTextView {

    public static final String TAG = BTIconView.class.getSimpleName();

    public BTIconView(final Context context) {
        this(context, null);
    }

    public BTIconView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BTIconView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Icons render as text, so the typeface must hold the glyphs for them to appear.
        setTypeface(FontHelper.getRegularTypeface(context));

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BTIconView);
            // -1 means the attribute is absent and no icon is set.
            final int iconNum = a.getInt(0, -1);
            a.recycle();

            if (iconNum > -1) {
                // An unknown code gives null, which setIcon turns into empty text.
                setIcon(Icon2.fromEnumCode(iconNum));
            }
        }
        setGravity(Gravity.CENTER);
    }

    /**
     * Holds the last icon set through setIcon; clear() and direct setText calls do not reset it.
     */
    public Icon2 icon;

    public Icon2 getIcon() {
        return icon;
    }

    public void clear() {
        setText("");
        setOnClickListener(null);
    }

    public void setCertificate(String cert) {
        // For example, "15" tests "CERT_15". Unknown values, including null, hide the view.
        // Checking first means valueOf below cannot throw.
        if (Icon2.contains("CERT_" + cert)) {
            setIcon(Icon2.valueOf("CERT_" + cert));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setIcon(Icon2 icon) {
        this.icon = icon;
        // A null icon clears the text instead of failing.
        super.setText(icon != null ? icon.getUnicodeString() : "");
    }

    /*
    Note: icons are referenced from XML attributes via their 'enumValue'
    */

    public enum Icon2 {
        /**
         * Each first argument is the code written in XML attributes, so changing one breaks
         * layouts that use it.
         */
        DOWN(1, "\ue802"),
        UP(2, "\ue803"),
        LEFT(3, "\ue804"),
        RIGHT(4, "\ue805"),
        CLOSE(5, "\ue806"),
        ENVELOPE(6, "\ue807"),
        PLAY_CIRCLE_EMPTY(7, "\ue808"),
        PLAY_CIRCLE_FULL(8, "\ue809"),
        LOGIN(9, "\ue810"),
        LOGOUT(10, "\ue811"),
        PLAY(11, "\ue813"),
        PLUS(12, "\ue814"),
        SEARCH(13, "\ue815"),
        SETTINGS(14, "\ue816"),
        TICKET(15, "\ue817"),
        ACCOUNT(16, "\ue818"),
        OTHER_APPS(17, "\ue819"),
        HOME(18, "\ue820"),
        // 5 certificates
        CERT_12(19, "\ue821"),
        CERT_15(20, "\ue822"),
        CERT_18(21, "\ue823"),
        CERT_PG(22, "\ue824"),
        CERT_U(23, "\ue825"),

        AD(24, "\ue831"),
        SUB(25, "\ue832"),
        OK(26, "\ue833"),
        QUESTION(27, "\ue841"),
        FAVOURITE_MINUS(28, "\ue835"),
        FAVOURITE_EMPTY(29, "\ue836"),
        FAVOURITE_FULL(30, "\ue837"),
        FAVOURITE_PLUS(31, "\ue838"),
        CLOUD(32, "\ue839"),
        INFO(33, "\ue840"),
        FEEDBACK(34, "\ue842"),
        OVERFLOW(35, "\ue843"),
        DOWNLOAD(36, "\ue844"),
        TRIANGLE(37, "\ue845"),

        DOWN_SMALL(38, "\uef04"),
        UP_SMALL(39, "\uef05"),
        LEFT_SMALL(40, "\uef06"),
        RIGHT_SMALL(41, "\uef07"),

        LOGIN2(42, "\uef08"),

        RECORD(43, "\ue869"),

        PLAY2(44, "\uef0a"),
        PAUSE(45, "\uef0b"),
        SKIP_BACK(46, "\uef0c"),
        SKIP_FWD(47, "\uef0d"),
        REWIND(48, "\uef0e"),
        STOP(49, "\uef0f"),
        FFWD(50, "\uef10"),
        VOD_SERIES(51, "\ue858"),
        SKIP_BACK_10s(52, "\ue848"),
        CHANNEL_MENU(53, "\ue812"),
        ALERT(54, "\ue826"),
        PEN(55, "\ue863"),
        IPAD(56, "\uef13"),
        ANDRIOD_TABLET(57, "\uef14"),
        AMAZON_TABLET(58, "\uef15"),
        IPHONE(59, "\uef16"),
        ANDROID_PHONE(60, "\uef17"),
        AMAZON_PHONE(61, "\uef18"),
        AMAZON_TV(62, "\uef19"),
        SAMSUNG_TV(63, "\uef20"),
        APPLE_TV(64, "\uef21"),
        WINDOWS(65, "\uef22"),
        RECORD_SERIES(66, "\ue873"),
        RECORD_FILL(67, "\uef03"),
        STB_LOGO(68, "\uef34"),
        RECORD_PARTIALLY(69, "\ue872"),
        RECORD_COMPLETE(70, "\ue867"),
        TICK(71, "\ue846"),
        ERROR(72, "\ue827"),
        RECORD_INPROGRESS(73, "\ue868"),
        CHROME_CAST(74, "\uef28"),
        DELETE(75, "\ue851"),
        CIRCLE_EMPTY(76, "\ue866"),
        CIRCLE_FILL(77, "\uef09"),
        CHECKED(78, "\ue867"),
        CALENDAR(79, "\ue861"),
        ALPHABETS(80, "\ue862"),
        RESUME(81, "\ue852"),
        CREDIT_CARD(82, "\ue864"),
        RENTALS(83, "\ue871"),
        PIP_SWITCH(84, "\ue882"),
        SUBS_ON(85, "\ue884"),
        SUBS_OFF(86, "\ue883"),
        SKIP_FORWARD_10s(87, "\ue885"),
        HD(88, "\ue875"),
        SD(89, "\ue876"),
        RETRY(90, "\ue887"),
        LOCKLARGE(91, "\ue886"),
        PLAYBACK_4K(92, "\ue889"),
        PLAYBACK_HDR(93, "\ue890"),
        PLAYBACK_HD(94, "\ue891"),
        MOBILE(95, "\uef33"),
        TV_COMMON(96, "\uef37"),
        MUTE(97, "\uef35"),
        SHARE(98, "\ue917"),
        CROSS_HAIR(99, "\ue857"),
        ADD_TO_CALENDAR(100, "\ue919");

        private final int enumValue;
        private final String unicodeString;

        Icon2(int enumValue, String unicodeString) {
            this.enumValue = enumValue;
            this.unicodeString = unicodeString;
        }

        /**
         * Matches the exact constant name, case-sensitively.
         */
        public static boolean contains(String testValue) {
            for (Icon2 choice : Icon2.values()) {
                if (choice.name().equals(testValue)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Linear scan of all constants; returns null when no constant has the code.
         */
        public static Icon2 fromEnumCode(int enumValue) {
            for (Icon2 i : Icon2.values()) {
                if (i.enumValue == enumValue) {
                    return i;
                }
            }
            return null;
        }

        /**
         * RECORD_COMPLETE and CHECKED share a glyph, so for that string the scan returns
         * RECORD_COMPLETE, which is declared first.
         */
        public static Icon2 fromUnicodeString(String unicodeString) {
            for (Icon2 i : Icon2.values()) {
                if (i.unicodeString.equals(unicodeString)) {
                    return i;
                }
            }
            return null;
        }

        public String getUnicodeString() {
            return unicodeString;
        }

        @Override
        public String toString() {
            // Returns the glyph, so string concatenation and setText(icon) show the icon itself.
            return unicodeString;
        }
    }
}
