/*
 * For a DM_TextFixedView, computes one full-width rect for each empty text line. Each rect is
 * placed at its line index times the line pitch and then shifted down by the top of the view's
 * proper rect.
 */
package app.text.edit;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.nordavia.instatextview.edit.DM_TextFixedView;

/** 
 * Builds the rects of the empty text lines of a {@link DM_TextFixedView}.
 * */
public class TextLineRectHelper {
    
    public DM_TextFixedView textView;
    
    public TextLineRectHelper(DM_TextFixedView tv) {
        this.textView = tv;
    }
    
    /** Moves the cursor to the given position. */
    public final boolean selectPosition(int cursorPosition) {
        
        textView.setSelection(cursorPosition);
        
        // Returns true in every case.
        return true;
    }
    
    /** get the Empty Line Rects from the Text */
    public final Rect[] getEmptyLineRects() {
        
        List<Rect> drawDataList = new ArrayList<Rect>();
        
        try {
            
            String[] lines = textView.getTextLines();
            
            for (int i = 0 ; i < lines.length ; i++ ) {
                
                String s = lines[i];
                
                // Only lines of length 0 get a rect; a line made of spaces does not.
                if(s.length() == 0) {
                    
                    Rect iRect = new Rect();
                    int top2add = (int) (textView.getTextPaint().getFontSpacing() + textView.getLineSpaceOffset()) * i;
                    int bottom2add = (int) (textView.getTextPaint().getFontSpacing());
                    
                    // add the extra height from the text drawer
                    bottom2add += textView.getTextDrawer().extraHeight;
                    
                    iRect.set(0, top2add, textView.getWidth() + 0, bottom2add + top2add);
                    
                    drawDataList.add(iRect);                   
                }
            }
            
            /* add The offset */
            int topOffset = (int) textView.getProperRect().top;
            for (Rect rect : drawDataList) {
                rect.top += topOffset;
                rect.bottom += topOffset;
            }
            
        } catch (Exception e) {
            // On an exception the rects collected so far are kept without the offset, and one
            // empty Rect is appended. The result is therefore never empty after a failure.
            drawDataList.add(new Rect());
            e.printStackTrace();
        }
        
        // With no empty lines and no exception, the returned array is empty.
        return drawDataList.toArray(new Rect[drawDataList.size()]);        
    }
}
