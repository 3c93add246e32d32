/*
 * Builds avatar images: square bitmaps with centred initials, rows of overlapping circular avatars
 * for a booking's participants or for directory members, a circle-and-label layout for desk
 * bookings, and bitmap snapshots of views. The two row builders walk their list left to right and
 * shift each avatar by its width minus the overlap. Each avatar loads a remote image, draws
 * initials when the image is the default blue avatar, or ends the row with a "+N" counter once the
 * row runs out of room. Member initials get a background chosen by hashing the user id and
 * initials into a fixed palette, so the same member always gets the same colour.
 */
package prilatia.net.optixapp.utilities.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.authUser.BlockedUsers;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.connect.directory.Member;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.CircleImageView;
import prilatia.net.optixapp.widgets.CircleView;

public class InitialAvatarImage {

    /**
     * Draws the initial string centred on a pixels-by-pixels bitmap filled with bgColor; textColor
     * and bgColor are colour resource ids resolved through ContextCompat, and fontSize is
     * converted from sp.
     */
    public static Bitmap getBitmapFromInitial(Context context, String initial, int pixels, int fontSize, int textColor, int bgColor) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppUtil.spToPixel(fontSize));
        paint.setColor(ContextCompat.getColor(context, textColor));

        int size = pixels;

        Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);
        canvas.drawColor(ContextCompat.getColor(context,bgColor));
        float xPos = (canvas.getWidth() / 2.0F);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline and
        // puts the glyphs' vertical middle on the centre; with ascent -20 and descent 6, yPos is
        // height/2 + 7.
        float yPos = (canvas.getHeight() / 2.0F) - ((paint.descent() + paint.ascent()) / 2);

        canvas.drawText(initial, xPos, yPos, paint);

        return image;
    }

    /**
     * Does the same drawing with white text, but the background is a plain colour from
     * contrastColorForWhite rather than a resource, so it stays the same for a given id and
     * initials.
     */
    public static Bitmap getBitmapFromInitial(Context context, int id, String initial, int pixels, int fontSize) {

        int canvasColor = contrastColorForWhite(id, initial);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppUtil.spToPixel(fontSize));
        paint.setColor(ContextCompat.getColor(context, R.color.white));

        int size = pixels;

        Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);
        canvas.drawColor(canvasColor);
        float xPos = (canvas.getWidth() / 2.0F);
        float yPos = (canvas.getHeight() / 2.0F) - ((paint.descent() + paint.ascent()) / 2);

        canvas.drawText(initial, xPos, yPos, paint);

        return image;
    }

    /**
     * The dp arguments are converted to pixels, and avatars are placed at left margins 0, w-o,
     * 2(w-o) and so on, where w is the avatar width and o is the overlap.
     */
    public static RelativeLayout getUserAvatarListLayout(Context context, BookingInfo bookingInfo, float maxWidth, float avatarWidth, float overlap, float avatarBorderWidthF) {
        RelativeLayout imgLayout = new RelativeLayout(context);
        int imgWidth = AppUtil.dpToPixel(avatarWidth);
        int widthOverlap = AppUtil.dpToPixel(overlap);
        int borderWidthPx = AppUtil.dpToPixel(avatarBorderWidthF);
        int xMarg = 0;
        for (int i = 0; i < bookingInfo.getParticipants().size(); i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
            User user = bookingInfo.getParticipants().get(i);
            CircleImageView ciiAvatar = new CircleImageView(context);

            ciiAvatar.setBorderWidth(borderWidthPx);
            ciiAvatar.setBorderColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));

            // With maxWidth above zero, a counter replaces this avatar when the next one would not
            // fit; with maxWidth zero, at most three avatars come before the counter. The last
            // participant is never replaced. Example: w=40, o=10, maxWidth=120 gives sums of 70,
            // 100 and 130, so the counter appears at i=2.
            if ((((maxWidth > 0) && ((xMarg + imgWidth - widthOverlap + imgWidth) > maxWidth)) || ((maxWidth == 0) && (i >= 3)))
                    && i < (bookingInfo.getParticipants().size() - 1)) {
                // The counter covers this participant and everyone after it, so 5 participants cut
                // at i=2 show "+3".
                ciiAvatar.setImageBitmap(getBitmapFromInitial(context, ("+" + (bookingInfo.getParticipants().size() - i)), imgWidth, 14, R.color.white, R.color.black_secondary_solid));
                // Pushing i to the size ends the loop after this counter is added; the crescent
                // check below then sees i is not below size-1, so the counter keeps a full circle.
                i = bookingInfo.getParticipants().size();
            } else if (user.imagePath.contains("sd_avatar_blue.png")) {
                String imageText = "";
                if (user.firstname != null && !user.firstname.equals("null") && !user.firstname.equals("")) {
                    imageText += user.firstname.charAt(0);
                }
                if (user.lastname != null && !user.lastname.equals("null") && !user.lastname.equals("")) {
                    imageText += user.lastname.charAt(0);
                }
                if (imageText.length() == 0 && (user.email != null && !user.email.equals("null") && !user.email.equals(""))) {
                    imageText += user.email.charAt(0);
                }

                ciiAvatar.setImageBitmap(getBitmapFromInitial(context, imageText.toUpperCase(), imgWidth, 14, R.color.white, R.color.black_secondary_solid));
            } else {
                // The size passed here is the raw avatarWidth value, not the converted pixel
                // width, and the blue avatar drawable serves as the placeholder.
                ImageLoader.Companion.loadImage(ciiAvatar, user.imagePath, R.drawable.sd_avatar_blue,(int) avatarWidth,(int) avatarWidth,true, false);
            }

            // Every avatar except the last one drawn gets the crescent shape; the last one keeps a
            // full circle.
            if (i < (bookingInfo.getParticipants().size() - 1)) {
                ciiAvatar.setCrescentShape();
            }

            params.setMargins(xMarg, 0, 0, 0);
            ciiAvatar.setLayoutParams(params);
            imgLayout.addView(ciiAvatar);

            // Views added later sit on top in the RelativeLayout, so each avatar covers the right
            // edge of the one before it by the overlap.
            xMarg += (imgWidth - widthOverlap);
        }

        return imgLayout;
    }

    /**
     * Follows the same placement and counter rules as the booking version. Here blocked users also
     * get initials instead of their image, and the initials use the per-member colour instead of a
     * fixed dark background.
     */
    public static RelativeLayout getUserAvatarListLayout(Context context, List<Member> members, float maxWidth, float avatarWidth, float overlap, float avatarBorderWidthF) {
        RelativeLayout imgLayout = new RelativeLayout(context);
        int imgWidth = AppUtil.dpToPixel(avatarWidth);
        int widthOverlap = AppUtil.dpToPixel(overlap);
        int borderWidthPx = AppUtil.dpToPixel(avatarBorderWidthF);
        int xMarg = 0;
        for (int i = 0; i < members.size(); i++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
            Member member = members.get(i);
            CircleImageView ciiAvatar = new CircleImageView(context);

            ciiAvatar.setBorderWidth(borderWidthPx);
            ciiAvatar.setBorderColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));

            if ((((maxWidth > 0) && ((xMarg + imgWidth - widthOverlap + imgWidth) > maxWidth)) || ((maxWidth == 0) && (i >= 3)))
                    && i < (members.size() - 1)) {
                ciiAvatar.setImageBitmap(getBitmapFromInitial(context, ("+" + (members.size() - i)), imgWidth, 14, R.color.white, R.color.black_secondary_solid));
                i = members.size();
            } else if (BlockedUsers.INSTANCE.isBlocked(member.getUserId()) || member.getImageUrl().contains("sd_avatar_blue.png")) {
                String imageText = "";
                if (member.getName() != null && !member.getName().equals("null") && !member.getName().equals("")) {
                    imageText += member.getName().charAt(0);
                }
                if (member.getSurname() != null && !member.getSurname().equals("null") && !member.getSurname().equals("")) {
                    imageText += member.getSurname().charAt(0);
                }
                if (imageText.length() == 0 && (member.getEmail() != null && !member.getEmail().equals("null") && !member.getEmail().equals(""))) {
                    imageText += member.getEmail().charAt(0);
                }

                imageText = imageText.toUpperCase();

                ciiAvatar.setImageBitmap(getBitmapFromInitial(context, member.getUserId(), imageText, imgWidth, 14));
            } else {
                ImageLoader.Companion.loadImage(ciiAvatar, member.getImageUrl(), R.drawable.sd_avatar_blue,(int) avatarWidth,(int) avatarWidth,true, false);
            }

            if (i < (members.size() - 1)) {
                ciiAvatar.setCrescentShape();
            }

            params.setMargins(xMarg, 0, 0, 0);
            ciiAvatar.setLayoutParams(params);
            imgLayout.addView(ciiAvatar);

            xMarg += (imgWidth - widthOverlap);
        }

        return imgLayout;
    }

    /**
     * A CircleView is drawn with a fill paint and a stroke paint in the contrast colour, using
     * desksStripeWidth. A diameter-sized TextView with centred text is stacked on top of it, and
     * setTextSize reads textSize as sp.
     */
    public static RelativeLayout getLayoutForDeskBooking(Context context, String text, int diameter, int desksStripeWidth, int textSize, int backgroundColor, int contrastColor, int textColor, boolean showPattern) {
        RelativeLayout relativeLayout;

        Paint circlePaint = new Paint();
        circlePaint.setColor(ContextCompat.getColor(context, backgroundColor));
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        if (showPattern) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ass_bg_booked);
            BitmapShader pattern = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            circlePaint.setStyle(Paint.Style.FILL);
            // With a shader set, the fill shows the repeating booked pattern in place of the flat
            // background colour.
            circlePaint.setShader(pattern);
        }

        Paint strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(context, contrastColor));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        CircleView circleView = new CircleView(context, circlePaint, strokePaint, desksStripeWidth);

        TextView tvText = new TextView(context);
        tvText.setTextSize(textSize);
        tvText.setTextColor(ContextCompat.getColor(context, textColor));
        tvText.setGravity(Gravity.CENTER);
        tvText.setText(text);
        tvText.setWidth(diameter);
        tvText.setHeight(diameter);

        relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(circleView);
        relativeLayout.addView(tvText);

        return relativeLayout;
    }

    /**
     * Measures the view with no size limits so it takes its own preferred size, lays it out at
     * that size, and sets the background. The drawing cache is then copied into a new bitmap,
     * because disabling the cache afterwards releases the cached bitmap. The view keeps the new
     * background after the call.
     */
    public static Bitmap getScreenViewBitmap(Context context, View view, int backgroundColor) {
        view.setDrawingCacheEnabled(true);

        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));

        view.buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return b;
    }

    /**
     * Hashes a seed such as "42 AB" into the range 0 to 19. Math.abs of Integer.MIN_VALUE stays
     * negative, so that hash gives a negative remainder, which falls to the default colour.
     */
    public static int contrastColorForWhite(int id, String initial){
        String contrastColorSeed = id + " " + initial;
        int hue = Math.abs(contrastColorSeed.hashCode()) % 20;

        return getAvatarColour(hue);
    }

    /**
     * Values 1 to 19 map to fixed colours; 0 and any value outside that range return the default.
     */
    public static int getAvatarColour(int hue) {
        switch (hue) {
            case 1:
                return Color.rgb(166, 155, 170);
            case 2:
                return Color.rgb(178, 164, 151);
            case 3:
                return Color.rgb(224, 179, 145);
            case 4:
                return Color.rgb(232, 168, 147);
            case 5:
                return Color.rgb(214, 148, 147);
            case 6:
                return Color.rgb(158, 199, 249);
            case 7:
                return Color.rgb(156, 156, 230);
            case 8:
                return Color.rgb(87, 110, 201);
            case 9:
                return Color.rgb(222, 171, 193);
            case 10:
                return Color.rgb(189, 110, 191);
            case 11:
                return Color.rgb(172, 97, 152);
            case 12:
                return Color.rgb(109, 183, 178);
            case 13:
                return Color.rgb(141, 179, 157);
            case 14:
                return Color.rgb(133, 159, 116);
            case 15:
                return Color.rgb(231, 123, 144);
            case 16:
                return Color.rgb(222, 106, 106);
            case 17:
                return Color.rgb(176, 110, 152);
            case 18:
                return Color.rgb(119, 148, 158);
            case 19:
                return Color.rgb(104, 116, 133);
            default:
                return Color.rgb(213, 199, 113);
        }
    }
}
