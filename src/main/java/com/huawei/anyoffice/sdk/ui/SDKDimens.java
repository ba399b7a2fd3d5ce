package com.huawei.anyoffice.sdk.ui;

import android.content.Context;

import com.huawei.anyoffice.sdk.log.Log;

/**
 * Holds the sizes for the SDK dialog, login, settings and diagnose pages as plain int fields,
 * shared through one static instance. Nothing in this class scales them by density: every getter
 * returns the declared number as it stands, for example 70 for the login logo width.
 */
public class SDKDimens
{
    public String tag = "SDKDimens";
    
    /**
     * Shared instance, built lazily by getInstance. It is public and writable. Assigning another
     * object changes what every later getInstance call returns. Assigning null makes the next call
     * build and initialise a fresh instance from that call's context.
     */
    public static SDKDimens myDimens;
    
    /** 
     * Default dialog message text size. 
     */
    public int anyoffice_dialog_messsage_text_size = 16;
    
    /** 
     * Default dialog title text size. 
     */
    public int anyoffice_dialog_title_text_size = 20;
    
    /** 
     * login page logo width. 
     */
    public int anyoffice_loginlogo_width_size = 70;
    
    /** 
     * login page logo height. 
     */
    public int anyoffice_loginlogo_height_size = 70;
    
    /** 
     * login page logo margin bottom. 
     */    
    public int anyoffice_loginlogo_margin_bottom_size = 15;
    
    /** 
     * login page body margin left or right. 
     */
    public int anyoffice_login_body_margin_leftorright = 35;
    
    /** 
     * login page body username / password layoyt height. 
     */
    public int anyoffice_login_usernamepassword_height_size = 40;
    
    /** 
     * login page body username textsize. 
     */ 
    public int anyoffice_login_body_textsize = 15;
    
    /** 
     * login page body username delete button width . 
     */ 
    public int anyoffice_login_clear_input_width_size = 20;
    
    /** 
     * login page body username delete button height. 
     */ 
    public int anyoffice_login_clear_input_height_size = 20;
    
    /** 
     * login page body username delete image right margin. 
     */ 
    public int anyoffice_login_clear_input_margin_right_size = 8;
    
    /** 
     * login page body auto login flag height. 
     */ 
    public int anyoffice_login_autologinflag_height_size = 15;
    
    /** 
     * login page body auto login flag width. 
     */ 
    public int anyoffice_login_autologinflag_width_size = 15;
    
    /** 
     * login page body username u password layout sapce. 
     */     
    public int anyoffice_login_body_sapcebetweenbar_size = 10;
    
    /** 
     * login page body button height. 
     */ 
    public int anyoffice_login_button_height_size = 40;
    
    /** 
     * login page body button wedth. 
     */ 
    public int anyoffice_login_button_wedth_size = 40;
    
    /** 
     * login page body button textsize. 
     */     
    public int anyoffice_login_button_textsize = 18;
    
    /** 
     * logo setting page top tool bar height. 
     */     
    public int anyoffice_login_setting_toptoolbar_height_size = 44;
    
    /** 
     * logo setting page top tool bar back button width. 
     */     
    public int anyoffice_login_setting_toptoolbar_back_width_size = 26;
    
    /** 
     * logo setting page top tool bar back button height. 
     */ 
    public int anyoffice_login_setting_toptoolbar_back_height_size = 26;
   
    /** 
     * logo setting page body layout padding. 
     */ 
    public int anyoffice_login_setting_body_padding_size = 16;
   
    /** 
     * logo setting page body version text size. 
     */ 
    public int anyoffice_login_version_textsize = 14;
   
    /** 
     * logo setting page body each layout interval. 
     */ 
    public int anyoffice_login_setting_body_sapcebetweenbar_size = 10;
   
    /** 
     * logo setting page body switch layout height. 
     */ 
    public int anyoffice_login_setting_inputbox_height_size = 42;
   
    /** 
     * logo setting page body diagnose layout height. 
     */ 
    public int anyoffice_login_setting_diagnosebar_height_size = 50;
    
    /** 
     * logo setting page body diagnose layout nav images height. 
     */     
    public int anyoffice_login_setting_diagnosebar_navright_height_size = 20;
    
    /** 
     * logo setting page body diagnose layout nav images width. 
     */       
    public int anyoffice_login_setting_diagnosebar_navright_width_size = 20;
    
    /** 
     * logo setting page top tool bar setting button width. 
     */   
    public int anyoffice_login_loginsetting_width_size = 28;
    
    /** 
     * logo setting page top tool bar setting button height. 
     */      
    public int anyoffice_login_loginsetting_height_size = 28;
    
    /** 
     * diagnose log page auto repair layout height. 
     */      
    public int anyoffice_login_diagnose_autorepairwifi_height_size = 51;
    
    /** 
     * diagnose log page log level layout height. 
     */      
    public int anyoffice_login_diagnose_loglevel_height_size = 51;    
    
    /** 
     * diagnose log page submit log button layout height. 
     */      
    public int anyoffice_login_diagnose_submitlog_height_size = 40;
    
    /**
     * Head icon area width. Like the fields above, its getter returns it unchanged.
     */
    public int anyoffice_head_icon_area_width = 50;
    
    /**
     * Returns the shared instance and creates it on the first call only. The context is read only
     * at that point, to look up the density. Later calls ignore their argument, so a null context
     * is harmless after the first call. On the first call a null context throws a
     * NullPointerException from initDimen.
     */
    public static SDKDimens getInstance(Context mContext)
    {
        if (null == myDimens)
        {
            myDimens = new SDKDimens();
            myDimens.initDimen(mContext);
        }
        
        return myDimens;
    }
    
    /**
     * Chooses a per-density hook from the display density. The test is exact float equality, so
     * only 0.75, 1.0, 1.5 and 2.0 reach a hook. Any other density, such as 3.0 or 1.3312501, is
     * only logged, and the declared values stay as they are.
     */
    private void initDimen(Context mContext)
    {
        
        float density = mContext.getResources().getDisplayMetrics().density;
        Log.i(tag, "density is " + density);
        
        // 0.75 is tested in its own if, outside the chain below. It fails every test in that
        // chain, so exactly one hook still runs for it.
        if (Float.valueOf(density).equals(0.75F))
        {
                        
            initLdpi();
        }
        
        if (Float.valueOf(density).equals(1.0F))
        {
                        
            initMdpi();
        }
        else if (Float.valueOf(density).equals(1.5F))
        {
            
            initHdpi();
        }
        else if (Float.valueOf(density).equals(2.0F))
        {
            
            initXhdpi();
        }
    }
    
    /**
     * Per-density hooks. Each one only logs its own name, so every density ends up with the same
     * field values.
     */
    private void initXhdpi()
    {
        Log.i(tag, "initXhdpi");
    }

    private void initHdpi()
    {
        Log.i(tag, "initHdpi");
    }

    private void initMdpi()
    {
        Log.i(tag, "initMdpi");
    }

    private void initLdpi()
    {
        Log.i(tag, "initLdpi");
    }
    
    /**
     * The getters below return the public fields directly. A value written straight to a field is
     * what the matching getter returns next.
     */
    public int get_anyoffice_dialog_messsage_text_size()
    {
        return anyoffice_dialog_messsage_text_size;
    }

    public int get_anyoffice_dialog_title_text_size()
    {
        return anyoffice_dialog_title_text_size;
    }

    public int get_anyoffice_loginlogo_width_size()
    {
        return anyoffice_loginlogo_width_size;
    }

    public int get_anyoffice_loginlogo_height_size()
    {
        return anyoffice_loginlogo_height_size;
    }
    
    public int get_anyoffice_loginlogo_margin_bottom_size()
    {
        return anyoffice_loginlogo_margin_bottom_size;
    }
    
    public int get_anyoffice_login_body_margin_leftorright()
    {
        return anyoffice_login_body_margin_leftorright;
    }
    
    public int get_anyoffice_login_usernamepassword_height_size()
    {
        return anyoffice_login_usernamepassword_height_size;
    }

    public int get_anyoffice_login_body_textsize()
    {
        return anyoffice_login_body_textsize;
    }
    
    public int get_anyoffice_login_clear_input_width_size()
    {
        return anyoffice_login_clear_input_width_size;
    }
    
    public int get_anyoffice_login_clear_input_height_size()
    {
        return anyoffice_login_clear_input_height_size;
    }
    
    public int get_anyoffice_login_clear_input_margin_right_size()
    {
        return anyoffice_login_clear_input_margin_right_size;
    }
    
    public int get_anyoffice_login_autologinflag_height_size()
    {
        return anyoffice_login_autologinflag_height_size;
    }
    
    public int get_anyoffice_login_autologinflag_width_size()
    {
        return anyoffice_login_autologinflag_width_size;
    }
    
    public int get_anyoffice_login_body_sapcebetweenbar_size()
    {
        return anyoffice_login_body_sapcebetweenbar_size;
    }
    
    public int get_anyoffice_login_button_height_size()
    {
        return anyoffice_login_button_height_size;
    }
    
    public int get_anyoffice_login_button_textsize()
    {
        return anyoffice_login_button_textsize;
    }
    
    public int get_anyoffice_login_button_wedth_size()
    {
        return anyoffice_login_button_wedth_size;
    }
    
    public int get_anyoffice_login_setting_toptoolbar_height_size()
    {
        return anyoffice_login_setting_toptoolbar_height_size;
    }
    
    public int get_anyoffice_login_setting_toptoolbar_back_width_size()
    {
        return anyoffice_login_setting_toptoolbar_back_width_size;
    }
    
    public int get_anyoffice_login_setting_toptoolbar_back_height_size()
    {
        return anyoffice_login_setting_toptoolbar_back_height_size;
    }
    
    public int get_anyoffice_login_setting_body_padding_size()
    {
        return anyoffice_login_setting_body_padding_size;
    }
    
    public int get_anyoffice_login_version_textsize()
    {
        return anyoffice_login_version_textsize;
    }
    
    public int get_anyoffice_login_setting_body_sapcebetweenbar_size()
    {
        return anyoffice_login_setting_body_sapcebetweenbar_size;
    }
    
    public int get_anyoffice_login_setting_inputbox_height_size()
    {
        return anyoffice_login_setting_inputbox_height_size;
    }
    
    public int get_anyoffice_login_setting_diagnosebar_height_size()
    {
        return anyoffice_login_setting_diagnosebar_height_size;
    }
    
    public int get_anyoffice_login_setting_diagnosebar_navright_height_size()
    {
        return anyoffice_login_setting_diagnosebar_navright_height_size;
    }
    
    public int get_anyoffice_login_setting_diagnosebar_navright_width_size()
    {
        return anyoffice_login_setting_diagnosebar_navright_width_size;
    }
    
    public int get_anyoffice_login_loginsetting_width_size()
    {
        return anyoffice_login_loginsetting_width_size;
    }
    
    public int get_anyoffice_login_loginsetting_height_size()
    {
        return anyoffice_login_loginsetting_height_size;
    }
    
    public int get_anyoffice_login_diagnose_autorepairwifi_height_size()
    {
        return anyoffice_login_diagnose_autorepairwifi_height_size;
    }
    
    public int get_anyoffice_login_diagnose_loglevel_height_size()
    {
        return anyoffice_login_diagnose_loglevel_height_size;
    }
    
    public int get_anyoffice_login_diagnose_submitlog_height_size()
    {
        return anyoffice_login_diagnose_submitlog_height_size;
    }
    
    public int get_anyoffice_head_icon_area_width()
    {
        return anyoffice_head_icon_area_width;
    }
}
