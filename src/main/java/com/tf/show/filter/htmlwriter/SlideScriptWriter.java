/*
 * Generates the JavaScript for a framed slide viewer and writes it out through the inherited
 * writer. finish() writes the pieces in a fixed order: slide loading, the common script, resizing
 * when resizeEnabled is set, then outline navigation, and it closes the writer last. The generated
 * functions share page state through the frame named v_left (start_page, max_page, current_page,
 * previous_page). They load slide pages named pathPrefix + "pop_viewer_content_" + n + ".html"
 * into the frame v_content.
 */
package com.tf.show.filter.htmlwriter;

import java.io.IOException;

import com.tf.showviewer.common.Messages;

public class SlideScriptWriter extends HtmlWriter {

    /**
     * Passes false, so LoadSlide also shows the navigation bar and sets the slide counter. The
     * writer is closed at the end, so nothing can be written after this returns.
     */
    public void finish() throws IOException {
        writeSlideScript(false);
        
        writeCommonScript();
        
        /*write resizing script.*/
        if(resizeEnabled) {
            // Only here is ReSizeWindow defined, and LoadSlide calls it only under the same
            // resizeEnabled flag, so the call and its definition are written together or not at
            // all.
            writeResizeScript(false);
        }
        
        /*write navigation script.*/
        writeNavigationScript();
        
        // Closing comes after every script part because the navigation script is the last thing
        // written.
        writer.close();
    }
    
    /**
     * start() sends the page to the href of its first link. Browsers whose navigator.appName
     * differs from the tested name first get a notice put into the element "para".
     */
    @Override
    protected void writeSlideScript(boolean isScript) throws IOException {
        
        writer.write( "function start()" );
        writer.write( "\n{" );
        writer.write( "\n\tif(navigator.appName != \"Microsoft Internet Explorer\") {" );
        writer.write( "\n\t\tif(document.getElementById(\"para\") != null) {" );
        writer.write( "\n\t\t\tvar obj = document.getElementById(\"para\");" );
        
        /* When viewing the html file with a browser other than "Microsoft Internet Explorer", guide the user to it. */
        String message = Messages.getString("IDS_MSG_HTMLFILTER_START2").replaceFirst("###", "Microsoft Internet Explorer");
        // The backslash-escaped quotes leave document.links[0].href outside the emitted string
        // literal. The browser joins it in when start() runs, so the notice links to the same
        // target that start() then loads.
        writer.write( "\n\t\t\tobj.innerHTML=\"<p><b><br>" + Messages.getString("IDS_MSG_HTMLFILTER_START1") + "<br>" + message + "<br><br></b></p><br><p><b>" + Messages.getString("IDS_MSG_HTMLFILTER_START3") + "<a href=\\\"\" + document.links[0].href + \"\\\">"+ " " + Messages.getString("IDS_MSG_HTMLFILTER_START4") +"</a></b>\";" );
        writer.write( "\n\t\t}" );
        writer.write( "\n\t}" );
        writer.write( "\n\n\tself.location.href = document.links[0].href;" );
        writer.write( "\n}" );

        // LoadSlide arranges the slide and resizes it when enabled, then makes it visible. The
        // branch depends on whether a v_left frame exists: in the framed view it focuses the
        // slide, and otherwise it hides the file_viewer bar and renames the parent's v_content
        // frame to "slide_1".
        writer.write( "\nfunction LoadSlide()\n{" );
        writer.write( "\n\tvar slide = document.getElementById(\"SlideObj\");" );
        writer.write( "\n\n\tRearrange()" );
        
        if(resizeEnabled) {
            writer.write( "\n\n\tReSizeWindow();" );
        }

        writer.write( "\n\n\tslide.style.visibility = \"visible\";" );
        writer.write( "\n\n\tif(parent.v_left != null) {" );
        writer.write( "\n\t\tslide.focus();" );
        
        // When isScript is true, the slide_nav handling and the setSlideNo call are left out.
        if(!isScript) {
            writer.write( "\n\t\tvar nav = document.getElementById(\"slide_nav\");" );
            writer.write( "\n\n\t\tnav.style.visibility = \"visible\";" );
            writer.write( "\n\n\t\tsetSlideNo();" );
        }
        
        writer.write( "\n\t} else {" );
        writer.write( "\n\t\tvar bar = document.getElementById(\"file_viewer\");" );
        writer.write( "\n\t\tbar.style.visibility = \"hidden\";" );
        writer.write( "\n\t\tvar frame = parent.document.getElementById(\"v_content\");" );
        writer.write( "\n\t\tif(frame != null)" );
        writer.write( "\n\t\t\tframe.name = \"slide_1\";" );
        writer.write( "\n\t}" );
        writer.write( "\n}" );
    }

    /*****************************************************************
     *****                    Script For Navigation             *****
    *****************************************************************/
    private void writeNavigationScript() throws IOException {
        
            writer.write( "\n\n\n//---------------------------------------" );
            writer.write( "\n//   Outline Frame Navigation Script.." );
            writer.write( "\n//---------------------------------------" );
            // start_page and max_page come from the inherited startPage and maxPage fields.
            // max_page is exclusive, so the last slide is max_page - 1, and previous_page starts
            // there.
            writer.write( "\nvar start_page = " + startPage + ";" );
            writer.write( "\nvar max_page = " + maxPage + ";" );
            writer.write( "\nvar current_page = " + startPage + ";" );
            writer.write( "\nvar previous_page = max_page - 1;" );
            
            /*write script for the navigating the slide*/
            writer.write( "\nfunction nextSlide()" );
            writer.write( "\n{" );
            
            // Every function reads these variables through parent.v_left, so only the copy in the
            // frame named v_left is used. With start 0 and max 5, a call at current 4 does
            // nothing, while a call at 2 records previous 2, moves to 3 and calls changeSlide.
            writer.write( "\n\tif(parent.v_left.current_page != parent.v_left.max_page - 1) {" );
            writer.write( "\n\t\tparent.v_left.previous_page = parent.v_left.current_page;" );
            writer.write( "\n\t\tparent.v_left.current_page++;" );
            writer.write( "\n" );
            writer.write( "\n\t\tif(parent.v_left.current_page >= parent.v_left.max_page) \n\t\t\tparent.v_left.current_page = parent.v_left.start_page;" );
            writer.write( "\n" );
            writer.write( "\n\t\tchangeSlide();" );
            writer.write( "\n\t}" );
            writer.write( "\n}" );
            
            writer.write( "\nfunction prevSlide()" );
            writer.write( "\n{" );
            
            // At the first slide this does nothing. Otherwise previous_page is recorded before the
            // decrement, and ChangeColor later uses it to clear the old highlight.
            writer.write( "\n\tif(parent.v_left.current_page != parent.v_left.start_page) {" );
            writer.write( "\n\t\tparent.v_left.previous_page = parent.v_left.current_page;" );
            writer.write( "\n\t\tparent.v_left.current_page--;" );
            writer.write( "\n" );
            writer.write( "\n\t\tif(parent.v_left.current_page < parent.v_left.start_page) \n\t\t\tparent.v_left.current_page = parent.v_left.max_page - 1;" );
            writer.write( "\n" );
            writer.write( "\n\t\tchangeSlide();" );
            writer.write( "\n\t}" );
            writer.write( "\n}" );

            writer.write( "\nfunction changeSlide() {" );

            // pathPrefix is written into a JavaScript string literal. For page 3 the result is
            // pathPrefix + "pop_viewer_content_3.html".
            writer.write( "\n\tfileName = \"" + pathPrefix + "\";" );
            writer.write( "\n\tfileName += \"pop_viewer_content_\";" );
            writer.write( "\n\tfileName += parent.v_left.current_page;" );
            writer.write( "\n\tfileName += \".html\";" );
            writer.write( "\n" );
            writer.write( "\n\tparent.v_content.document.location = fileName;" );
            writer.write( "\n" );
            // Reloads the outline scrolled to the anchor linkNo + page. It then refreshes the
            // counter and moves the highlight from previous_page to current_page.
            writer.write( "\n\tparent.v_left.document.location = \"" + pathPrefix + "pop_viewer_l.html#linkNo\" + parent.v_left.current_page;" );
            writer.write( "\n" );
            writer.write( "\n\tsetSlideNo();" );
            writer.write( "\n" );
            writer.write( "\n\tChangeColor(parent.v_left.current_page);" );
            writer.write( "\n}" );

            writer.write( "\nfunction setSlideNo() {" );
            writer.write( "\n\tvar slideNo = parent.v_content.document.getElementById(\"slideNo\");" );
            writer.write( "\n\tvar slideTotal = parent.v_content.document.getElementById(\"slideTotal\");" );
            // The counter shown starts at 1 whatever start_page is. With start 1, max 11 and
            // current 3, the page shows "3" and " / 10".
            writer.write( "\n\tvar currentPage = parent.v_left.current_page + 1 - parent.v_left.start_page;" );
            writer.write( "\n\tvar totalPage = parent.v_left.max_page - parent.v_left.start_page;" );
            writer.write( "\n" );
            // innerText is used for the browser named here and textContent for all others.
            writer.write( "\n\tif(navigator.appName==\"Microsoft Internet Explorer\") {" );
            writer.write( "\n\t\tslideNo.innerText = currentPage;" );
            writer.write( "\n\t\tslideTotal.innerText = \" / \" + totalPage;" );
            writer.write( "\n\t} else {" );
            writer.write( "\n\t\tslideNo.textContent = currentPage;" );
            writer.write( "\n\t\tslideTotal.textContent = \" / \" + totalPage;" );
            writer.write( "\n\t}" );
            writer.write( "\n}" );

            writer.write( "\nfunction setSlide(no) {" );
            writer.write( "\n\tfileName = \"" + pathPrefix + "\";" );
            writer.write( "\n\tfileName += \"pop_viewer_content_\";" );
            writer.write( "\n\tfileName += no;" );
            writer.write( "\n\tfileName += \".html\";" );
            writer.write( "\n\tparent.v_content.document.location = fileName;" );
            writer.write( "\n\tparent.v_content.setSlideNo();" );
            // previous_page must be saved before ChangeColor runs and current_page changed only
            // after it. Otherwise the old highlight would not be cleared.
            writer.write( "\n\tparent.v_left.previous_page = parent.v_left.current_page;" );
            writer.write( "\n\tChangeColor(no);" );
            writer.write( "\n\tparent.v_left.current_page = no;" );
            writer.write( "\n}" );

            writer.write( "\nfunction ChangeColor(index)" );
            writer.write( "\n{" );
            // Expects outline entries with ids linkNo + page number. The entry at previous_page
            // goes back to "default" and the one at index becomes "on".
            writer.write( "\n\tobj=parent.v_left.document.getElementById(\"linkNo\"+parent.v_left.previous_page);" );
            writer.write( "\n\tobj.className=\"default\";" );
            writer.write( "\n\tobj=parent.v_left.document.getElementById(\"linkNo\"+index);" );
            writer.write( "\n\tobj.className=\"on\";" );
            writer.write( "\n}" );

            writer.write( "\nfunction LoadOutline()" );
            writer.write( "\n{" );
            writer.write( "\n\tChangeColor(parent.v_left.start_page);" );
            writer.write( "\n}" );

            writer.write( "\nfunction viewtest(obj) {" );
            // Toggles the outline pane by swapping the frameset columns between "0 ,*" and "175px
            // ,*". It compares the exact string, so any other cols value is treated as open and
            // the pane gets collapsed. The toolbar margin and button image change to match.
            writer.write( "\n\tvar col = parent.document.getElementsByName('v_left')[0].parentNode.cols;" );
            writer.write( "\n\tif(col == '0 ,*'){" );
            writer.write( "\n\t\tparent.document.getElementsByName('v_left')[0].parentNode.cols = \"175px ,*\";" );
            writer.write( "\n\t\tdocument.getElementById('file_viewer').style.margin = '0 0 0 0';" );
            writer.write( "\n\t\tobj.firstChild.src = 'http://static.portal.example/mail4/1213/btn_close.gif';" );
            writer.write( "\n\t}else{" );
            writer.write( "\n\t\tparent.document.getElementsByName('v_left')[0].parentNode.cols = \"0 ,*\";" );
            writer.write( "\n\t\tdocument.getElementById('file_viewer').style.margin = '0 0 0 20px';" );
            writer.write( "\n\t\tobj.firstChild.src = 'http://static.portal.example/mail4/1213/btn_open.gif';" );
            writer.write( "\n\t}" );
            writer.write( "\n}" );

            writer.write( "\nfunction cursorOver(index) {" );
            // The current slide's entry stays "on" on hover. Other entries get the "over" class
            // and a hand cursor, and cursorOut puts them back to "default".
            writer.write( "\n\tif(index == parent.v_left.current_page) {" );
            writer.write( "\n\t\tobj=parent.v_left.document.getElementById(\"linkNo\"+index);" );
            writer.write( "\n\t\tobj.className=\"on\";" );
            writer.write( "\n\t} else {" );
            writer.write( "\n\t\tobj=parent.v_left.document.getElementById(\"linkNo\"+index);" );
            writer.write( "\n\t\tobj.className=\"over\";" );
            writer.write( "\n\t\tobj.style.cursor=\"hand\";" );
            writer.write( "\n\t}" );
            writer.write( "\n}" );

            writer.write( "\nfunction cursorOut(index) {" );
            writer.write( "\n\tif(index == parent.v_left.current_page) {" );
            writer.write( "\n\t\tobj=parent.v_left.document.getElementById(\"linkNo\"+index);" );
            writer.write( "\n\t\tobj.className=\"on\";" );
            writer.write( "\n\t} else {" );
            writer.write( "\n\t\tobj=parent.v_left.document.getElementById(\"linkNo\"+index);" );
            writer.write( "\n\t\tobj.className=\"default\";" );
            writer.write( "\n\t}" );
            writer.write( "\n}" );

    }
    
    /**
     * ReSizeWindow scales the slide to fit the window while keeping its aspect ratio. It reads
     * originalWidth, originalHeight and originalFontSize as page globals, which this method does
     * not write. The padding is 50 in the framed view and 20 otherwise.
     */
    private void writeResizeScript(boolean isScript) throws IOException {
        writer.write( "\n\nfunction ReSizeWindow()" );
        writer.write( "\n{" );
        writer.write( "\n\tif(parent.v_left != null) {" );
        writer.write( "\n\t\tvar cellPadding = 50;" );
        writer.write( "\n\t} else {" );
        writer.write( "\n\t\tvar cellPadding = 20;" );
        writer.write( "\n\t}" );
        writer.write( "\n\n\tvar currentWidth = document.body.clientWidth - cellPadding;" );
        writer.write( "\n\tvar currentHeight = document.body.clientHeight - cellPadding;" );
        // Width decides the scale first, and height replaces it if the scaled height would not
        // fit. With original size 800x600 and usable area 1000x650, width gives 1.25, but 600*1.25
        // = 750 > 650, so the ratio becomes 650/600 ≈ 1.083.
        writer.write( "\n\tvar zoomRatio = (1.0 * currentWidth) / originalWidth;" );
        writer.write( "\n\n\tif( currentHeight < originalHeight * zoomRatio )" );
        writer.write( "\n\t\tzoomRatio = (1.0 * currentHeight) / originalHeight;" );
        writer.write( "\n\n\tvar newFontSize = originalFontSize * zoomRatio;" );
        // The font scales by the same ratio, with a floor of 1px: 24 * 1.083 ≈ 26px.
        writer.write( "\n\tif( newFontSize < 1 ) \n\t\tnewFontSize = 1;" );
        writer.write( "\n\n\tvar objSlide = document.getElementById(\"SlideObj\");" );
        writer.write( "\n\n\tif(navigator.appName==\"Microsoft Internet Explorer\") {" );
        writer.write( "\n\t\tobjSlide.style.fontSize = newFontSize + \"px\";" );
        writer.write( "\n\t\tobjSlide.style.posWidth = originalWidth * zoomRatio;" );
        writer.write( "\n\t\tobjSlide.style.posHeight = originalHeight * zoomRatio;" );
        // Centres the slide. Adding cellPadding back gives equal margins of half the free space.
        // The framed view lifts the slide 25 more to make room for the navigation bar.
        writer.write( "\n\t\tobjSlide.style.posLeft = (currentWidth-objSlide.style.posWidth + cellPadding) / 2;" );
        writer.write( "\n\t\tif(parent.v_left != null) {" );
        writer.write( "\n\t\t\tvar navHeight = 25;" );
        writer.write( "\n\t\t} else {" );
        writer.write( "\n\t\t\tvar navHeight = 0;" );
        writer.write( "\n\t\t}" );
        writer.write( "\n\t\tobjSlide.style.posTop = (currentHeight-objSlide.style.posHeight + cellPadding) / 2 - navHeight;" );
        writer.write( "\n\t} else {" );
        writer.write( "\n\t\tobjSlide.style.fontSize = newFontSize + \"px\";" );
        writer.write( "\n\t\tobjSlide.style.width = originalWidth * zoomRatio;" );
        writer.write( "\n\t\tobjSlide.style.height = originalHeight * zoomRatio;" );
        writer.write( "\n\t\tobjSlide.style.left = (currentWidth-parseInt(objSlide.style.width) + cellPadding) / 2;" );
        // This branch always subtracts 25, whether or not the framed view is in use.
        writer.write( "\n\t\tobjSlide.style.top = (currentHeight-parseInt(objSlide.style.height) + cellPadding) / 2 - 25;" );
        writer.write( "\n\t}" );

        // Placing the navigation bar is skipped when isScript is true. In the framed view the bar
        // gets the slide's width and left edge and sits just below it, at top + height. Its height
        // is 25 in one browser branch and 45 in the other.
        if(!isScript) {
            writer.write( "\n\n\tif(parent.v_left !=null) {" );
            writer.write( "\n\t\tif(navigator.appName==\"Microsoft Internet Explorer\") {" );
            writer.write( "\n\t\t\tvar navi = parent.v_content.document.getElementById(\"slide_nav\");" );
            writer.write( "\n\t\t\tnavi.style.posWidth = parseInt(objSlide.style.posWidth);" );
            writer.write( "\n\t\t\tnavi.style.posHeight = 25;" );
            writer.write( "\n\t\t\tnavi.style.posLeft = parseInt(objSlide.style.posLeft);" );
            writer.write( "\n\t\t\tnavi.style.posTop = parseInt(objSlide.style.posHeight) +  parseInt(objSlide.style.posTop);" );
            writer.write( "\n\t\t} else {" );
            writer.write( "\n\t\t\tvar navi = parent.v_content.document.getElementById(\"slide_nav\");" );
            writer.write( "\n\t\t\tnavi.style.width = parseInt(objSlide.style.width);" );
            writer.write( "\n\t\t\tnavi.style.height = 45;" );
            writer.write( "\n\t\t\tnavi.style.left = parseInt(objSlide.style.left);" );
            writer.write( "\n\t\t\tnavi.style.top = parseInt(objSlide.style.height) +  parseInt(objSlide.style.top);" );
            writer.write( "\n\t\t}" );
            writer.write( "\n\t}" );
        }

        writer.write( "\n}" );
    }
    
    
}
