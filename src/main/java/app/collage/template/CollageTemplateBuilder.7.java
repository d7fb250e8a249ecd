package app.collage.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import lib.image.bitmap.util.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.collage.model.DecoratedImageRes;
import app.util.media.AppUtils;
import lib.core.app.AppHolder;
import collage.template.geometry.CollageRegion;
import lib.core.resource.FilterBase;
import org.nordavia.lib.collagelib.resource.collage.LibDMCollagePoint;
import org.nordavia.lib.resource.DMWBImageRes;
import org.nordavia.lib.resource.DMWBRes;

public class CollageTemplateBuilder implements FilterBase{

    public Context context;
    public List<DecoratedImageRes> templates = new ArrayList<>();
    public int canvasSize = 300;

    public static CollageTemplateBuilder instance;

    public static CollageTemplateBuilder getInstance(){
        if(instance == null){
            synchronized (CollageTemplateBuilder.class){
                instance = new CollageTemplateBuilder();
            }
        }
        return  instance;
    }

    public DecoratedImageRes createItem(String name, DMWBImageRes.FitType fitType,String path,List<CollageRegion> regions,int width, int height){
        DecoratedImageRes item = new DecoratedImageRes();
        item.setName(name);
        item.setIconFileName(path);
        item.setIconType(DMWBRes.LocationType.ASSERT);
		item.setOuterFrameWidth(height);
        item.setInnerFrameWidth(height);
        item.regions = regions;
        item.width = width;
        item.height = height;
        item.fileType = DMWBRes.LocationType.ASSERT;
        item.fitType = fitType;
        return item;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public DecoratedImageRes getItem(int index) {
        // Returns null only when the list is empty; an out-of-range index on a non-empty list
        // still throws.
        if (templates != null && templates.size() > 0) {
            return templates.get(index);
        }
        return null;
    }

    /**
     * The array holds x,y pairs, e.g. {0,0,3060,0} gives two points; an odd trailing value is
     * ignored.
     */
    public final List<LibDMCollagePoint> toPoints(int[] points ){
        ArrayList<LibDMCollagePoint> pointArrayList = new ArrayList<>();
        for ( int i=0;i<points.length/2;i++)
        {
            pointArrayList.add(AppUtils.createPoint(points[i*2],points[i*2+1]));
        }
        return  pointArrayList;
    }

    public void generatePreviews(List<Bitmap> images){

        List<DecoratedImageRes> models = templates;

        ArrayList<Bitmap> gridImages = new ArrayList<>();

        for(Bitmap b:images) {
            gridImages.add(BitmapUtils.scaleToSize(b,300));
        }

        for (int position = 0; position< models.size();position++) {

            DecoratedImageRes model = models.get(position);

            Paint paint = new Paint();

            int s = 250;

            // Previews are 250 px square for up to five photos and 100 px square for more, which
            // keeps memory down when there are many photos.
            if(gridImages.size() > 5){
                s = 100;
            }else if(gridImages.size() > 10){
                s = 50;
            }else if(gridImages.size() > 15){
                s = 25;
            }

            Bitmap newBitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            canvas.drawColor(Color.WHITE);

            String backgroundUri = model.backgroundPath;
            Bitmap backgroundBitmap = null;

            if (!TextUtils.isEmpty(backgroundUri)) {
                backgroundBitmap = BitmapUtils.decodeAssetBitmap(AppHolder.appContext.getResources(), model.backgroundPath, 2);
            }

            if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                Rect src = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
                Rect dst = new Rect(0, 0, s, s);
                canvas.drawBitmap(backgroundBitmap, src, dst, paint);
                // The background is only needed for this one draw, so it is recycled straight
                // away.
                backgroundBitmap.recycle();
            }

            // Region i is filled with photo i, so images must hold at least as many bitmaps as the
            // template has regions, or get(index) throws.
            for (int i = 0; i < model.getRegions().size(); i++) {

                CollageRegion collageRegion = (CollageRegion) model.getRegions().get(i);

                Rect rectBounds;

                try {
                    rectBounds = collageRegion.getBounds(1.0f);
                }catch(Exception e){
                    continue;
                }

                // region coordinates are given on a 3060-unit canvas
                float ratio = s * 1.0f / 3060;
                // With s = 250, ratio is about 0.0817, so a region 1530 units wide becomes 125 px;
                // the + 0.5f rounds to nearest.
                int regionWidth = (int) ((rectBounds.right - rectBounds.left) * ratio + 0.5f);
                int regionHeight = (int) ((rectBounds.bottom - rectBounds.top) * ratio + 0.5f);
                int staticLeft = (int) (rectBounds.left * ratio + 0.5f);
                int staticTop = (int) (rectBounds.top * ratio + 0.5f);

                Rect dst = new Rect();
                dst.left = staticLeft;
                dst.top = staticTop;
                dst.right = regionWidth + staticLeft;
                dst.bottom = regionHeight + staticTop;

                // A region that rounds to zero pixels wide or high makes createBitmap throw.
                int canvasWidth = dst.right - dst.left;
                int canvasHeight = dst.bottom - dst.top;

                int index = i;

                Bitmap pBitmap = gridImages.get(index);

                Rect bm_Rect = new Rect();

                int photoWidth = pBitmap.getWidth();
                int photoHeight = pBitmap.getHeight();
                float widthRatio = canvasWidth * 1.0f / canvasHeight;
                float srcRatio = photoWidth * 1.0f / photoHeight;
                // center-crop the photo to the region's aspect ratio
                if (widthRatio > srcRatio) {
                    int wRight = (int) (photoWidth / widthRatio);
                    bm_Rect.left = 0;
                    bm_Rect.top = (int) ((photoHeight - wRight) / 2.0f);
                    bm_Rect.right = photoWidth;
                    bm_Rect.bottom = bm_Rect.top + wRight;
                } else {
                    int hRight = (int) (photoHeight * widthRatio);
                    bm_Rect.left = (int) ((photoWidth - hRight) / 2.0f);
                    bm_Rect.top = 0;
                    bm_Rect.right = bm_Rect.left + hRight;
                    bm_Rect.bottom = photoHeight;
                }

                ratio = s * 1.0f / 3060;

                Bitmap maskBitmap = collageRegion.getMaskBitmap(context);
                if(maskBitmap != null && !maskBitmap.isRecycled()){
                    Bitmap photoBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(photoBitmap);
                    Paint paint2 = new Paint();

                    Rect rectB = new Rect(0, 0, canvasWidth, canvasHeight);
                    // The mask must be drawn first: SRC_IN then keeps photo pixels only where the
                    // mask is opaque. The mask is recycled here, so it can't be reused after this
                    // call.
                    canvas2.drawBitmap(maskBitmap,null,rectB,paint2);
                    maskBitmap.recycle();

                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(pBitmap, bm_Rect, rectB, paint2);
                    canvas.drawBitmap(photoBitmap, null, dst, paint);
                    photoBitmap.recycle();
                }else{
                    Bitmap photoBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(photoBitmap);
                    Paint paint2 = new Paint();
                    // The color never shows; SRC_IN takes the photo's color and only uses the
                    // path's coverage as the shape.
                    paint2.setColor(Color.GREEN);
                    Rect rectB = new Rect(0, 0, canvasWidth, canvasHeight);
                    canvas2.drawPath(collageRegion.buildPath(ratio, ratio, rectBounds.left, rectBounds.top, 1.0f), paint2);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas2.drawBitmap(pBitmap, bm_Rect, rectB, paint2);
                    canvas.drawBitmap(photoBitmap, null, dst, paint);
                    photoBitmap.recycle();
                }

            }

            model.previewBitmap = newBitmap;
        }
    }

    /**
     * Each line of config.json is expected to look like "mask_1:0,0;1530,0;1530,3060;0,3060". The
     * character at index 5 is the mask number (one digit only), and the x,y points come after the
     * first colon. A malformed number throws NumberFormatException, which is not caught here.
     */
    public final void loadTemplatesFromAssets(int padding, int height, int width, int offset, String name, String mask,String path,boolean is9patch) {
        ArrayList<CollageRegion> regions = new ArrayList<>();

        try {
            String[] masks = context.getAssets().list(path);
            InputStream is = context.getAssets().open(path +"/config.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            String text = new String(buffer);
            if(text.endsWith("\n"))
                text = text.substring(0,text.length()-1);

            String[] content = text.split("\n");

            String edges;
            for(String s : content){

                ArrayList<LibDMCollagePoint> obj = new ArrayList<>();

                int maskIndex = Integer.parseInt(s.substring(5,6));
                edges = s.substring(s.indexOf(":")+1);

                String[] pointStr = edges.split(";");

                for (String points : pointStr){
                    String[] xy = points.split(",");
                    int x = Integer.parseInt(xy[0].trim());
                    int y = Integer.parseInt(xy[1].trim());
                    obj.add(AppUtils.createPoint(x,y));
                }

                CollageRegion region;
                Log.e("TplLoader","createNewImageTpl: " + s);

                // The mask is used only when the folder listing has more entries than the mask
                // number; otherwise the region is shaped from its points alone.
                if(masks.length > maskIndex){
                    region = new CollageRegion(obj,width,height,padding,path+"/mask_"+(maskIndex) +".png",context);
                    Log.e("TplLoader","createNewImageTpl: " + path+"/mask_"+(maskIndex) +".png");
                }else {
                    region = new CollageRegion(obj, width, height, padding);
                }
                regions.add(region);
            }
        } catch (IOException e) {
            Log.e("TplLoader", "createNewImageTpl: ",e );
        }

        DecoratedImageRes model = createItem(name, DMWBImageRes.FitType.TITLE,mask,regions,width,height);
        model.ninePatch = is9patch;
        templates.add(model);
    }
}
