/*
 * Static helpers draw scaled and aligned text, items and camera-facing world text through
 * GuiGraphics and PoseStack transforms. GuiGraphicsElement stores one fill, blit, text or item
 * draw as data. Most helpers push the pose, scale or translate it, and divide target coordinates
 * by the scale so the result lands at the requested screen position. They then pop the pose so
 * later drawing is unaffected. The text helper reads an optional remove_size tag and %n% line
 * breaks, and item elements resolve registry ids through Operazioni.getItemStackFromId.
 */
package obnozo;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector2i;

public class RenderingMethods {
    /**
     * This is the horizontal anchor for text: SINISTRA draws from the given x, CENTRO centers on
     * it, and DESTRA ends the line at it.
     */
    public enum PosizioneTesto{
        SINISTRA,CENTRO,DESTRA
    }

    /**
     * This behaves as the nine-argument form with YCentrale false, so the given y is the top of
     * the first line.
     */
    public static void GuiGraphicsTestoScalato(GuiGraphics guiGraphics,String testo, float Scala, Font font, Vec2 position, int Color,boolean Ombra,PosizioneTesto Position){
        guiGraphicsTestoScalato(guiGraphics,testo, Scala,font,position,Color,Ombra,Position,false);

    }
    public static void GuiGraphicsTestoScalato(GuiGraphics guiGraphics,String testo, float Scala, Font font, Vec2 position, int Color,boolean Ombra,PosizioneTesto Position,boolean YCentrale){
        guiGraphicsTestoScalato(guiGraphics,testo, Scala,font,position,Color,Ombra,Position,YCentrale);

    }
    /**
     * A tag such as <remove_size>0.25</remove_size> is cut from the text and its value subtracted
     * from the scale, so scale 1 becomes 0.75; a non-numeric value makes Float.parseFloat throw.
     * The pose is then scaled and x and y divided by the scale, so at scale 0.5 position (100, 40)
     * is drawn at (200, 80) in scaled space and lands at (100, 40) on screen.
     */
    private static void guiGraphicsTestoScalato(GuiGraphics guiGraphics,String testo, float Scala, Font font, Vec2 position, int Color,boolean Ombra,PosizioneTesto Position,boolean YCentrale){
        String valore=Operazioni.getValueInsideTag(testo,"remove_size");
        if (!valore.isEmpty()){
            testo=testo.replace("<remove_size>"+valore+"</remove_size>","");
            Scala-=Float.parseFloat(valore);
        }
        PoseStack poseStack=guiGraphics.m_280168_();
        poseStack.m_85836_();

        poseStack.m_85841_(Scala,Scala,Scala);
        // Each piece separated by %n% is drawn as its own line, 9 scaled units below the previous
        // one.
        String[] split=testo.split("%n%");
        for (int x=0;x<split.length;x++){
            testo=split[x];
            // With YCentrale the first line is raised by 9/2, which is integer division giving 4,
            // so the given y falls about the middle of a line.
            float Y=(YCentrale?(position.f_82471_/Scala-9/2):(position.f_82471_/Scala))+9*x;
            // CENTRO subtracts half the measured width and the final else branch, DESTRA,
            // subtracts the full width. Widths are in scaled units, matching x, which was already
            // divided by the scale.
            if (Position.equals(PosizioneTesto.CENTRO))
                guiGraphics.drawString(font,testo,position.f_82470_/Scala-font.m_92895_(testo)/2,Y,Color,Ombra);
            else if ( Position.equals(PosizioneTesto.SINISTRA)){
                guiGraphics.drawString(font,testo,position.f_82470_/Scala,Y,Color,Ombra);
            }else {
                guiGraphics.drawString(font,testo,position.f_82470_/Scala-font.m_92895_(testo),Y,Color,Ombra);
            }
        }

        // This pop matches the push above, so the scale does not carry into later draws.
        poseStack.m_85849_();
    }
    /**
     * The text is drawn facing the camera, centered on pos shifted half a block on each axis. It
     * is skipped when the local player is farther than MaxDistanceRender from pos. onTopOfBlocks
     * selects the see-through display mode and turns off the shadow flag.
     */
    public static void renderTextInWorld(PoseStack poseStack, MultiBufferSource bufferSource, Camera camera, Vec3 pos, String testo, Font font, float Scale, int Color, float MaxDistanceRender, float MinDistanceResize,boolean onTopOfBlocks) {
        // Ottieni l'istanza di Minecraft per il rendering
        Minecraft mc = Minecraft.m_91087_();

        // Ottieni la posizione del blocco in coordinate del mondo
        double targetX = pos.f_82479_ + 0.5;  // Aggiungi 0.5 per centrare il testo sul blocco
        double targetY = pos.f_82480_ + 0.5;
        double targetZ = pos.f_82481_ + 0.5;

        // Ottieni la posizione della telecamera (per converte ne la vista 3D)
        double camX = camera.m_90583_().f_82479_;
        double camY = camera.m_90583_().f_82480_;
        double camZ = camera.m_90583_().f_82481_;

        // Calcola la distanza tra la telecamera e il target (blocco)
        double distanceX = targetX - camX;
        double distanceY = targetY - camY;
        double distanceZ = targetZ - camZ;
        // The cutoff distance is measured from the player entity to the unshifted pos. The
        // translation below uses the camera position and the centered target instead.
        double distance = mc.f_91074_.m_20182_().m_82554_(pos);

        if (distance>MaxDistanceRender) return;
        poseStack.m_85836_();
        // Trasla per centrare il testo con la telecamera
        poseStack.m_85837_(distanceX, distanceY, distanceZ);
        // This applies the render dispatcher's camera orientation so the text plane faces the
        // viewer before the mirrored 0.025 scale shrinks it to world size.
        poseStack.m_252781_(mc.m_91290_().m_253208_());

        // Scala il testo (utilizzando valori negativi per corretto orientamento)
        poseStack.m_85841_( -0.025f, -0.025f, -0.025f);

        // Beyond MinDistanceResize, the scale grows linearly toward ten times Scale at
        // MaxDistanceRender. With Min 5, Max 25, distance 15 and Scale 1, t is 0.5 and Scale
        // becomes 5.5.
        if (distance>MinDistanceResize){
            float ScalaMassima=Scale*10f;
            //Calcola il fattore di interpolazione tra Max e Min in base alla distanza
            double t = (distance - MinDistanceResize) / (MaxDistanceRender - MinDistanceResize);
            //interpola
            Scale=(float) Operazioni.lerp(Scale,ScalaMassima,t);
        }

        poseStack.m_85841_( Scale, Scale, Scale);

        // Renderizza il testo
        float halfWidth = font.m_92895_(testo) / 2.0f;
        // Offsetting by half the width and half the line height centers the text on the translated
        // point.
        float halfHeight = 9 / 2;
            font.m_271703_(testo,
                -halfWidth,
                -halfHeight,
                    Color,
                !onTopOfBlocks,
                poseStack.m_85850_().m_252922_(),
                bufferSource,
                    onTopOfBlocks? Font.DisplayMode.SEE_THROUGH:Font.DisplayMode.NORMAL,
                        0,
                        15728880);
            // The shader color is reset to opaque white after the text is queued.
            RenderSystem.setShaderColor(1.0f,1.0f,1.0f,1.0f);

        poseStack.m_85849_();
    }
    /**
     * After the pose is scaled, pos is divided by Scale so the icon's corner stays at pos on
     * screen; Scale 2 with pos (32, 16) draws at (16, 8) in scaled space. The offset is translated
     * after scaling, so on screen it moves by offset times Scale.
     */
    public static void RenderItemInGui(GuiGraphics gg, Vector2i pos, Vec2 offset, float Scale, ItemStack item){
        PoseStack pMatrixStack = gg.m_280168_();
        pMatrixStack.m_85836_();
        pMatrixStack.m_85841_(Scale,Scale,Scale);
        pMatrixStack.m_252880_(offset.f_82470_,offset.f_82471_,0);
        gg.m_280203_(item,(int)(pos.x/Scale),(int)(pos.y/Scale));
        pMatrixStack.m_85849_();
    }
    /**
     * This searches for a uniform scale at which the text fits the width-by-height box, stepping
     * by 0.01, and then draws the text centered in the box. Text larger than the box shrinks until
     * both sides fit or the scale reaches about 0.1. Text smaller on both sides grows until one
     * side reaches the box or the scale reaches 100. For example, text 50 wide in a 40 by 20 box
     * stops near 0.8, so the scaled width is about 40 and x stays at StartPosX.
     */
    public static void GUITextAutoResize(GuiGraphics guiGraphics, String testo,Font font,int Color, float StartPosX, float StartPosY,int width, int height,boolean Ombra) {
        // Calcola la scalatura per il testo
        float scale = 1.0f;

        // Determina le dimensioni iniziali del testo
        int textWidth = font.m_92895_(testo);
        // Height is taken as one fixed 9-unit line.
        int textHeight = 9;

        // Se il testo è troppo grande, ridimensionalo
        if (textWidth * scale > width || textHeight * scale > height) {
            // Cerca una scala adeguata
            do {
                if (textWidth * scale <= width && textHeight * scale <= height) {
                    break;  // Scala adeguata trovata
                }
                scale -= 0.01f;  // Riduci la scala di 0.01
            } while (scale > 0.1f);  // Evita di scendere troppo sotto il 10% della scala originale
        } else if (textWidth * scale < width && textHeight * scale < height) {
            // Se il testo è troppo piccolo, ingrandiscilo
            do {
                if (textWidth * scale >= width || textHeight * scale >= height) {
                    break;  // Scala adeguata trovata
                }
                scale += 0.01f;  // Aumenta la scala di 0.01
            } while (scale < 100.0f);  // Evita di salire troppo oltre il 10000% della scala originale
        }

        // Calcola la posizione centrale del testo all'interno della box
        float scaledWidth = textWidth * scale;
        float scaledHeight = textHeight * scale;
        // The box's leftover space is split evenly on both sides; text scaled larger than the box
        // gives a negative share and starts before the box.
        float centeredPosX = StartPosX + (width-scaledWidth) / 2.0f;
        float centeredPosY = StartPosY + (height-scaledHeight) / 2.0f;

        // Salva lo stato della matrice di trasformazione
        guiGraphics.m_280168_().m_85836_();

        // Applica la scalatura
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

        // Disegna il testo centrato
        guiGraphics.drawString(font, testo, (centeredPosX / scale), (centeredPosY / scale), Color,Ombra);

        // Ripristina la matrice di trasformazione
        guiGraphics.m_280168_().m_85849_();
    }
    /**
     * One GUI draw is described as data. The constructor used sets type and stores one parameter
     * object, and render replays it with the current field values on each call, so setters take
     * effect on the next frame.
     */
    public static class GuiGraphicsElement{
        public enum Tipo{
            FILL,BLIT,TESTO,ITEM
        }
        private Tipo type=Tipo.FILL;
        public FILL_Parametri fillParametri=null;
        public BLIT_Parametri blitParametri=null;
        public TESTO_Parametri testoParametri=null;
        private ITEM_Parametri itemParametri=null;

        public GuiGraphicsElement(FILL_Parametri fillParametri){
            type=Tipo.FILL;
            this.fillParametri=fillParametri;
        }
        public GuiGraphicsElement(BLIT_Parametri blitParametri){
            type=Tipo.BLIT;
            this.blitParametri=blitParametri;
        }
        public GuiGraphicsElement(TESTO_Parametri testoParametri){
            type=Tipo.TESTO;
            this.testoParametri=testoParametri;
        }
        public GuiGraphicsElement(ITEM_Parametri itemParametri){
            type=Tipo.ITEM;
            this.itemParametri=itemParametri;
        }
        /**
         * Dispatch is by type; a case stops without drawing when its parameter object is null.
         */
        public void render(GuiGraphics gg){
            switch (type){
                case FILL:
                    if (fillParametri==null) break;
                    // The pose is translated by PosOffset before the start-to-end rectangle is
                    // filled, so setPosOffset moves the rectangle without changing its corners.
                    gg.m_280168_().m_85836_();
                    gg.m_280168_().m_85837_(fillParametri.PosOffsetX,fillParametri.PosOffsetY,0);
                    gg.m_280509_(fillParametri.startPosX,fillParametri.startPosY,fillParametri.endPosX,fillParametri.endPosY,fillParametri.color);
                    gg.m_280168_().m_85849_();
                case BLIT:
                    if (blitParametri==null) break;
                    // Blending is enabled with the default blend function around the blit, so
                    // texture alpha is blended, and then disabled again.
                    RenderSystem.enableBlend();
                    RenderSystem.defaultBlendFunc();
                    gg.m_280168_().m_85836_();
                    gg.m_280168_().m_252880_(blitParametri.PosOffsetX,blitParametri.PosOffsetY,0);
                    gg.m_280218_(blitParametri.img,blitParametri.startPosX,blitParametri.startPosY,blitParametri.offsetX,blitParametri.offsetY,blitParametri.width,blitParametri.height);
                    gg.m_280168_().m_85849_();
                    RenderSystem.disableBlend();
                case TESTO:
                    if (testoParametri==null) break;
                    // Text goes through the scaled-text helper, so remove_size tags, %n% breaks
                    // and YCentrata all apply here.
                    GuiGraphicsTestoScalato(gg,testoParametri.testo,testoParametri.scale,testoParametri.font,new Vec2(testoParametri.startPosX,testoParametri.startPosY),testoParametri.color,testoParametri.ombra,testoParametri.posizione,testoParametri.YCentrata);
                case ITEM:
                    if (itemParametri!=null){
                        // The item is looked up by registry id on every render. An id that
                        // resolves to no item gives the empty stack from getItemStackFromId.
                        RenderItemInGui(gg,new Vector2i(itemParametri.startPosX,itemParametri.startPosY),new Vec2(itemParametri.offsetX,itemParametri.offsetY),itemParametri.scale, Operazioni.getItemStackFromId(itemParametri.id));
                    }
            }
        }

        /**
         * These are the corners and packed color of a fill. PosOffsetX and PosOffsetY default to 0
         * and translate the whole rectangle.
         */
        public static class FILL_Parametri{
            public int  startPosX,startPosY,endPosX,endPosY,color;
            public double PosOffsetX;
            public double PosOffsetY;
            public FILL_Parametri(int startPosX, int startPosY, int endPosX, int endPosY, int color){
                this.startPosX=startPosX;
                this.startPosY=startPosY;
                this.endPosX=endPosX;
                this.endPosY=endPosY;
                this.color=color;
            }
            public FILL_Parametri(int startPosX, int startPosY, int endPosX, int endPosY, int color,double PosOffsetX,double PosOffsetY){
                this.startPosX=startPosX;
                this.startPosY=startPosY;
                this.endPosX=endPosX;
                this.endPosY=endPosY;
                this.color=color;
                this.PosOffsetX=PosOffsetX;
                this.PosOffsetY=PosOffsetY;
            }
            public void setPosOffset(double PosOffsetX, double PosOffsetY){
                this.PosOffsetX=PosOffsetX;
                this.PosOffsetY=PosOffsetY;

            }
            public void setColor(int color){
                this.color=color;
            }
        }

        /**
         * These describe a texture region for a blit. Start is the screen position, offsetX and
         * offsetY with width and height select the region in img, and PosOffset shifts the result.
         */
        public static class BLIT_Parametri{
            public int  startPosX,startPosY,offsetX,offsetY,width,height;
            public float PosOffsetX=0;
            public float PosOffsetY=0;
            public ResourceLocation img;
            public BLIT_Parametri(int startPosX, int startPosY, int offsetX, int offsetY, int width, int height,ResourceLocation img){
                this.startPosX=startPosX;
                this.startPosY=startPosY;
                this.img=img;
                this.offsetX=offsetX;
                this.offsetY=offsetY;
                this.width=width;
                this.height=height;
            }
            public void setPos(int startPosX, int startPosY){
                this.startPosX=startPosX;
                this.startPosY=startPosY;

            }
            public void setPosOffset(float PosOffsetX, float PosOffsetY){
                this.PosOffsetX=PosOffsetX;
                this.PosOffsetY=PosOffsetY;

            }
            public void setImage(int  offsetX, int offsetY, int width, int height,ResourceLocation img){
                this.img=img;
                this.offsetX=offsetX;
                this.offsetY=offsetY;
                this.width=width;
                this.height=height;
            }
        }
        /**
         * These map one-to-one onto the arguments of GuiGraphicsTestoScalato; setTesto changes the
         * drawn text on the next render.
         */
        public static class TESTO_Parametri{
            public int color;
            public String testo;
            public Font font;
            public float startPosX,startPosY,scale;
            public boolean ombra;
            public boolean YCentrata;
            public PosizioneTesto posizione;
            public TESTO_Parametri(float startPosX, float startPosY, String testo,float scale, Font font, int color, boolean ombra, PosizioneTesto posizione,boolean YCentrata){
                this.startPosX=startPosX;
                this.startPosY=startPosY;
                this.color=color;
                this.testo=testo;
                this.font=font;
                this.scale=scale;
                this.posizione=posizione;
                this.ombra=ombra;
                this.YCentrata=YCentrata;
            }
            public void setTesto(String val){
                this.testo=val;
            }
        }
        /**
         * This names the item by registry id string, with a screen position, a scale and an offset
         * applied in scaled space as in RenderItemInGui.
         */
        public static class ITEM_Parametri{
            public String id;
            public int startPosX,startPosY;
            public float scale,offsetX,offsetY;


            public ITEM_Parametri(int startPosX, int startPosY,float offsetX,float offsetY, String id, float scale){
                this.startPosX=startPosX;
                this.startPosY=startPosY;
                this.offsetX=offsetX;
                this.offsetY=offsetY;
                this.id=id;
                this.scale=scale;

            }
        }
    }

}
