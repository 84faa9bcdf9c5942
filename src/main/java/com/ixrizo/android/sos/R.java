package com.ixrizo.android.sos;

public final class R {
    public static final class array {
        public static final int prefentries=0x7f060001;
        public static final int prefvalues=0x7f060000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int appeler=0x7f020000;
        public static final int banierebub=0x7f020001;
        public static final int bntprotectioncivile=0x7f020002;
        public static final int bntprotectioncivile1=0x7f020003;
        public static final int btnhopital=0x7f020004;
        public static final int btnhopital1=0x7f020005;
        public static final int btnmelocaliser=0x7f020006;
        public static final int btnmelocaliser1=0x7f020007;
        public static final int btnpolice=0x7f020008;
        public static final int btnpolice1=0x7f020009;
        public static final int btnremorquage=0x7f02000a;
        public static final int btnremorquage1=0x7f02000b;
        public static final int btnsamu=0x7f02000c;
        public static final int btnsamu1=0x7f02000d;
        public static final int cellule=0x7f02000e;
        public static final int epingle=0x7f02000f;
        public static final int fond_menu=0x7f020010;
        public static final int fond_menu1=0x7f020011;
        public static final int fondbleu=0x7f020012;
        public static final int hopital_proche=0x7f020013;
        public static final int hopital_proche1=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int iconinfo=0x7f020016;
        public static final int info=0x7f020017;
        public static final int info1=0x7f020018;
        public static final int itinirere=0x7f020019;
        public static final int localiser=0x7f02001a;
        public static final int locateme1=0x7f02001b;
        public static final int main=0x7f02001c;
        public static final int map=0x7f02001d;
        public static final int map1=0x7f02001e;
        public static final int map2=0x7f02001f;
        public static final int miseajour=0x7f020020;
        public static final int miseajour1=0x7f020021;
        public static final int regions=0x7f020022;
        public static final int sosandroid=0x7f020023;
        public static final int sostn=0x7f020024;
        public static final int test=0x7f020025;
        public static final int userdrawable=0x7f020026;
    }
    public static final class id {
        public static final int bntprotectioncivile=0x7f08001f;
        public static final int btnhopital=0x7f08001a;
        public static final int btnmelocaliser=0x7f08001b;
        public static final int btnpolice=0x7f08001d;
        public static final int btnremorquage=0x7f08001e;
        public static final int btnsamu=0x7f08001c;
        public static final int eadress=0x7f080007;
        public static final int edistance=0x7f080009;
        public static final int editTxtBody=0x7f08002d;
        public static final int editTxtSubject=0x7f08002b;
        public static final int editTxtTo=0x7f080029;
        public static final int email=0x7f080015;
        public static final int enombretel=0x7f08000b;
        public static final int enomhopital=0x7f080005;
        public static final int etelmail=0x7f080013;
        public static final int haupital_plux_proche=0x7f080024;
        public static final int haupitaux_par_regions=0x7f080025;
        public static final int iconinfo=0x7f080020;
        public static final int info=0x7f08000f;
        public static final int itemOptions=0x7f080032;
        public static final int itemSauver=0x7f080031;
        public static final int itinirere=0x7f08000c;
        public static final int layout_main=0x7f080003;
        public static final int listHaupitaux=0x7f080011;
        public static final int list_region=0x7f080027;
        public static final int localiser=0x7f080026;
        public static final int mail=0x7f080017;
        public static final int mailSend=0x7f08002e;
        public static final int mailpref=0x7f08002f;
        public static final int mainlayout=0x7f080021;
        public static final int map=0x7f080019;
        public static final int mapView=0x7f080022;
        public static final int miseajour=0x7f080018;
        public static final int send=0x7f080002;
        public static final int sms=0x7f080016;
        public static final int smspref=0x7f080030;
        public static final int suggestionlist=0x7f08000d;
        public static final int tadresse=0x7f080006;
        public static final int tdistance=0x7f080008;
        public static final int titre=0x7f08000e;
        public static final int titres=0x7f080010;
        public static final int tmail=0x7f080014;
        public static final int tnombretel=0x7f08000a;
        public static final int tnomhopital=0x7f080004;
        public static final int ttelmail=0x7f080012;
        public static final int txMessage=0x7f080001;
        public static final int txtPhoneNo=0x7f080000;
        public static final int txtViewEmailBody=0x7f08002c;
        public static final int txtViewEmailSubject=0x7f08002a;
        public static final int txtViewEmailTo=0x7f080028;
        public static final int zoom=0x7f080023;
    }
    public static final class layout {
        public static final int alertcouzin=0x7f030000;
        public static final int beguin=0x7f030001;
        public static final int hopital=0x7f030002;
        public static final int list_haupitaux=0x7f030003;
        public static final int list_layout=0x7f030004;
        public static final int listhaupitaux=0x7f030005;
        public static final int mail=0x7f030006;
        public static final int main=0x7f030007;
        public static final int map=0x7f030008;
        public static final int menu_haupital=0x7f030009;
        public static final int region=0x7f03000a;
        public static final int sendmail=0x7f03000b;
    }
    public static final class menu {
        public static final int menupref=0x7f070000;
        public static final int menuprincipal=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
