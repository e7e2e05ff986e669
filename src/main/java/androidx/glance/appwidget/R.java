package androidx.glance.appwidget;

/**
 * Resource identifiers, grouped by resource type.
 */
public final class R {

  /**
   * The private constructor stops R from being instantiated, so it only serves as a namespace
   * for the nested classes. Each nested class repeats this pattern for itself. Across the whole
   * file, no two int fields share a value. Values ascend field by field within each class, and
   * class by class from anim up to style. The one repeat is the element held in styleable.a, which equals
   * attr.a.
   */
  private R() {
  }

  /**
   * This class holds twelve consecutive values, a at 2130772003 through l at 2130772014, the
   * smallest in the file. No value in this class falls inside the range of any later class.
   */
  public static final class anim {
    /**
     * Every int field written this way is a compile-time constant, so javac copies the number into
     * each class that reads it instead of loading it from here. A class compiled against an
     * earlier value keeps that earlier number until it is compiled again. If a value here changes,
     * every reader must be rebuilt with it, or the two disagree.
     */
    public static final int a = 2130772003;

    public static final int b = 2130772004;

    public static final int c = 2130772005;

    public static final int d = 2130772006;

    public static final int e = 2130772007;

    public static final int f = 2130772008;

    public static final int g = 2130772009;

    public static final int h = 2130772010;

    public static final int i = 2130772011;

    public static final int j = 2130772012;

    public static final int k = 2130772013;

    public static final int l = 2130772014;

    private anim() {
    }
  }

  /**
   * The only constant here, 2130969020, is also the single element of styleable.a. If one changes and
   * the other does not, styleable.a[styleable.b] no longer equals attr.a.
   */
  public static final class attr {
    public static final int a = 2130969020;

    private attr() {
    }
  }

  public static final class bool {
    public static final int a = 2131034119;

    private bool() {
    }
  }

  /**
   * This class holds thirteen consecutive values, 2131099910 for a up to 2131099922 for m.
   */
  public static final class color {
    public static final int a = 2131099910;

    public static final int b = 2131099911;

    public static final int c = 2131099912;

    public static final int d = 2131099913;

    public static final int e = 2131099914;

    public static final int f = 2131099915;

    public static final int g = 2131099916;

    public static final int h = 2131099917;

    public static final int i = 2131099918;

    public static final int j = 2131099919;

    public static final int k = 2131099920;

    public static final int l = 2131099921;

    public static final int m = 2131099922;

    private color() {
    }
  }

  /**
   * This class holds three consecutive values, 2131165358 to 2131165360.
   */
  public static final class dimen {
    public static final int a = 2131165358;

    public static final int b = 2131165359;

    public static final int c = 2131165360;

    private dimen() {
    }
  }

  /**
   * This class holds twenty-nine consecutive values. The lower-case names a to z cover 2131230893
   * to 2131230918. Upper-case A, B and C continue the run at 2131230919, 2131230920 and
   * 2131230921.
   */
  public static final class drawable {
    public static final int a = 2131230893;

    public static final int b = 2131230894;

    public static final int c = 2131230895;

    public static final int d = 2131230896;

    public static final int e = 2131230897;

    public static final int f = 2131230898;

    public static final int g = 2131230899;

    public static final int h = 2131230900;

    public static final int i = 2131230901;

    public static final int j = 2131230902;

    public static final int k = 2131230903;

    public static final int l = 2131230904;

    public static final int m = 2131230905;

    public static final int n = 2131230906;

    public static final int o = 2131230907;

    public static final int p = 2131230908;

    public static final int q = 2131230909;

    public static final int r = 2131230910;

    public static final int s = 2131230911;

    public static final int t = 2131230912;

    public static final int u = 2131230913;

    public static final int v = 2131230914;

    public static final int w = 2131230915;

    public static final int x = 2131230916;

    public static final int y = 2131230917;

    public static final int z = 2131230918;

    public static final int A = 2131230919;

    public static final int B = 2131230920;

    public static final int C = 2131230921;

    private drawable() {
    }
  }

  /**
   * Names run a to z, then A to Z, then the two-character forms a0, b0 and on through Ma. Values
   * mostly step by one in declaration order, but not everywhere; the gaps are marked below. A
   * constant therefore cannot safely be computed from its neighbour by adding an offset.
   */
  public static final class id {
    public static final int a = 2131361957;

    public static final int b = 2131361958;

    public static final int c = 2131361959;

    /**
     * d is 2131361961, two above c at 2131361959. No field in this class carries 2131361960, so d
     * is not c + 1.
     */
    public static final int d = 2131361961;

    public static final int e = 2131361962;

    public static final int f = 2131361963;

    public static final int g = 2131361964;

    public static final int h = 2131361965;

    public static final int i = 2131361966;

    public static final int j = 2131361967;

    public static final int k = 2131361968;

    public static final int l = 2131361969;

    public static final int m = 2131361970;

    public static final int n = 2131361971;

    public static final int o = 2131361972;

    public static final int p = 2131361973;

    public static final int q = 2131361974;

    public static final int r = 2131361975;

    public static final int s = 2131361976;

    public static final int t = 2131361977;

    public static final int u = 2131361978;

    public static final int v = 2131361979;

    public static final int w = 2131361980;

    public static final int x = 2131361981;

    public static final int y = 2131361982;

    public static final int z = 2131361983;

    public static final int A = 2131361984;

    public static final int B = 2131361985;

    public static final int C = 2131361986;

    public static final int D = 2131361987;

    public static final int E = 2131361988;

    public static final int F = 2131361989;

    public static final int G = 2131361990;

    public static final int H = 2131361991;

    public static final int I = 2131361992;

    public static final int J = 2131361993;

    public static final int K = 2131361994;

    public static final int L = 2131361995;

    public static final int M = 2131361996;

    public static final int N = 2131361997;

    public static final int O = 2131361998;

    public static final int P = 2131361999;

    public static final int Q = 2131362000;

    public static final int R = 2131362001;

    public static final int S = 2131362002;

    public static final int T = 2131362003;

    public static final int U = 2131362004;

    public static final int V = 2131362005;

    public static final int W = 2131362006;

    public static final int X = 2131362007;

    public static final int Y = 2131362008;

    public static final int Z = 2131362009;

    public static final int a0 = 2131362010;

    public static final int b0 = 2131362011;

    public static final int c0 = 2131362012;

    public static final int d0 = 2131362013;

    public static final int e0 = 2131362014;

    public static final int f0 = 2131362015;

    public static final int g0 = 2131362016;

    public static final int h0 = 2131362017;

    public static final int i0 = 2131362018;

    public static final int j0 = 2131362019;

    public static final int k0 = 2131362020;

    public static final int l0 = 2131362021;

    public static final int m0 = 2131362022;

    public static final int n0 = 2131362023;

    public static final int o0 = 2131362024;

    public static final int p0 = 2131362025;

    public static final int q0 = 2131362026;

    public static final int r0 = 2131362027;

    public static final int s0 = 2131362028;

    public static final int t0 = 2131362029;

    public static final int u0 = 2131362030;

    public static final int v0 = 2131362031;

    public static final int w0 = 2131362032;

    public static final int x0 = 2131362033;

    public static final int y0 = 2131362034;

    public static final int z0 = 2131362035;

    public static final int A0 = 2131362036;

    public static final int B0 = 2131362037;

    public static final int C0 = 2131362038;

    public static final int D0 = 2131362039;

    public static final int E0 = 2131362040;

    public static final int F0 = 2131362041;

    public static final int G0 = 2131362042;

    public static final int H0 = 2131362043;

    public static final int I0 = 2131362044;

    public static final int J0 = 2131362045;

    public static final int K0 = 2131362046;

    public static final int L0 = 2131362047;

    public static final int M0 = 2131362048;

    public static final int N0 = 2131362049;

    public static final int O0 = 2131362050;

    public static final int P0 = 2131362051;

    /**
     * Q0 jumps to 2131362089, 38 above P0 at 2131362051. R0 and S0 jump again, to 2131362137 and
     * 2131362159.
     */
    public static final int Q0 = 2131362089;

    public static final int R0 = 2131362137;

    /**
     * From S0 at 2131362159, the values run one apart without a break through za at 2131362660.
     */
    public static final int S0 = 2131362159;

    public static final int T0 = 2131362160;

    public static final int U0 = 2131362161;

    public static final int V0 = 2131362162;

    public static final int W0 = 2131362163;

    public static final int X0 = 2131362164;

    public static final int Y0 = 2131362165;

    public static final int Z0 = 2131362166;

    public static final int a1 = 2131362167;

    public static final int b1 = 2131362168;

    public static final int c1 = 2131362169;

    public static final int d1 = 2131362170;

    public static final int e1 = 2131362171;

    public static final int f1 = 2131362172;

    public static final int g1 = 2131362173;

    public static final int h1 = 2131362174;

    public static final int i1 = 2131362175;

    public static final int j1 = 2131362176;

    public static final int k1 = 2131362177;

    public static final int l1 = 2131362178;

    public static final int m1 = 2131362179;

    public static final int n1 = 2131362180;

    public static final int o1 = 2131362181;

    public static final int p1 = 2131362182;

    public static final int q1 = 2131362183;

    public static final int r1 = 2131362184;

    public static final int s1 = 2131362185;

    public static final int t1 = 2131362186;

    public static final int u1 = 2131362187;

    public static final int v1 = 2131362188;

    public static final int w1 = 2131362189;

    public static final int x1 = 2131362190;

    public static final int y1 = 2131362191;

    public static final int z1 = 2131362192;

    public static final int A1 = 2131362193;

    public static final int B1 = 2131362194;

    public static final int C1 = 2131362195;

    public static final int D1 = 2131362196;

    public static final int E1 = 2131362197;

    public static final int F1 = 2131362198;

    public static final int G1 = 2131362199;

    public static final int H1 = 2131362200;

    public static final int I1 = 2131362201;

    public static final int J1 = 2131362202;

    public static final int K1 = 2131362203;

    public static final int L1 = 2131362204;

    public static final int M1 = 2131362205;

    public static final int N1 = 2131362206;

    public static final int O1 = 2131362207;

    public static final int P1 = 2131362208;

    public static final int Q1 = 2131362209;

    public static final int R1 = 2131362210;

    public static final int S1 = 2131362211;

    public static final int T1 = 2131362212;

    public static final int U1 = 2131362213;

    public static final int V1 = 2131362214;

    public static final int W1 = 2131362215;

    public static final int X1 = 2131362216;

    public static final int Y1 = 2131362217;

    public static final int Z1 = 2131362218;

    public static final int a2 = 2131362219;

    public static final int b2 = 2131362220;

    public static final int c2 = 2131362221;

    public static final int d2 = 2131362222;

    public static final int e2 = 2131362223;

    public static final int f2 = 2131362224;

    public static final int g2 = 2131362225;

    public static final int h2 = 2131362226;

    public static final int i2 = 2131362227;

    public static final int j2 = 2131362228;

    public static final int k2 = 2131362229;

    public static final int l2 = 2131362230;

    public static final int m2 = 2131362231;

    public static final int n2 = 2131362232;

    public static final int o2 = 2131362233;

    public static final int p2 = 2131362234;

    public static final int q2 = 2131362235;

    public static final int r2 = 2131362236;

    public static final int s2 = 2131362237;

    public static final int t2 = 2131362238;

    public static final int u2 = 2131362239;

    public static final int v2 = 2131362240;

    public static final int w2 = 2131362241;

    public static final int x2 = 2131362242;

    public static final int y2 = 2131362243;

    public static final int z2 = 2131362244;

    public static final int A2 = 2131362245;

    public static final int B2 = 2131362246;

    public static final int C2 = 2131362247;

    public static final int D2 = 2131362248;

    public static final int E2 = 2131362249;

    public static final int F2 = 2131362250;

    public static final int G2 = 2131362251;

    public static final int H2 = 2131362252;

    public static final int I2 = 2131362253;

    public static final int J2 = 2131362254;

    public static final int K2 = 2131362255;

    public static final int L2 = 2131362256;

    public static final int M2 = 2131362257;

    public static final int N2 = 2131362258;

    public static final int O2 = 2131362259;

    public static final int P2 = 2131362260;

    public static final int Q2 = 2131362261;

    public static final int R2 = 2131362262;

    public static final int S2 = 2131362263;

    public static final int T2 = 2131362264;

    public static final int U2 = 2131362265;

    public static final int V2 = 2131362266;

    public static final int W2 = 2131362267;

    public static final int X2 = 2131362268;

    public static final int Y2 = 2131362269;

    public static final int Z2 = 2131362270;

    public static final int a3 = 2131362271;

    public static final int b3 = 2131362272;

    public static final int c3 = 2131362273;

    public static final int d3 = 2131362274;

    public static final int e3 = 2131362275;

    public static final int f3 = 2131362276;

    public static final int g3 = 2131362277;

    public static final int h3 = 2131362278;

    public static final int i3 = 2131362279;

    public static final int j3 = 2131362280;

    public static final int k3 = 2131362281;

    public static final int l3 = 2131362282;

    public static final int m3 = 2131362283;

    public static final int n3 = 2131362284;

    public static final int o3 = 2131362285;

    public static final int p3 = 2131362286;

    public static final int q3 = 2131362287;

    public static final int r3 = 2131362288;

    public static final int s3 = 2131362289;

    public static final int t3 = 2131362290;

    public static final int u3 = 2131362291;

    public static final int v3 = 2131362292;

    public static final int w3 = 2131362293;

    public static final int x3 = 2131362294;

    public static final int y3 = 2131362295;

    public static final int z3 = 2131362296;

    public static final int A3 = 2131362297;

    public static final int B3 = 2131362298;

    public static final int C3 = 2131362299;

    public static final int D3 = 2131362300;

    public static final int E3 = 2131362301;

    public static final int F3 = 2131362302;

    public static final int G3 = 2131362303;

    public static final int H3 = 2131362304;

    public static final int I3 = 2131362305;

    public static final int J3 = 2131362306;

    public static final int K3 = 2131362307;

    public static final int L3 = 2131362308;

    public static final int M3 = 2131362309;

    public static final int N3 = 2131362310;

    public static final int O3 = 2131362311;

    public static final int P3 = 2131362312;

    public static final int Q3 = 2131362313;

    public static final int R3 = 2131362314;

    public static final int S3 = 2131362315;

    public static final int T3 = 2131362316;

    public static final int U3 = 2131362317;

    public static final int V3 = 2131362318;

    public static final int W3 = 2131362319;

    public static final int X3 = 2131362320;

    public static final int Y3 = 2131362321;

    public static final int Z3 = 2131362322;

    public static final int a4 = 2131362323;

    public static final int b4 = 2131362324;

    public static final int c4 = 2131362325;

    public static final int d4 = 2131362326;

    public static final int e4 = 2131362327;

    public static final int f4 = 2131362328;

    public static final int g4 = 2131362329;

    public static final int h4 = 2131362330;

    public static final int i4 = 2131362331;

    public static final int j4 = 2131362332;

    public static final int k4 = 2131362333;

    public static final int l4 = 2131362334;

    public static final int m4 = 2131362335;

    public static final int n4 = 2131362336;

    public static final int o4 = 2131362337;

    public static final int p4 = 2131362338;

    public static final int q4 = 2131362339;

    public static final int r4 = 2131362340;

    public static final int s4 = 2131362341;

    public static final int t4 = 2131362342;

    public static final int u4 = 2131362343;

    public static final int v4 = 2131362344;

    public static final int w4 = 2131362345;

    public static final int x4 = 2131362346;

    public static final int y4 = 2131362347;

    public static final int z4 = 2131362348;

    public static final int A4 = 2131362349;

    public static final int B4 = 2131362350;

    public static final int C4 = 2131362351;

    public static final int D4 = 2131362352;

    public static final int E4 = 2131362353;

    public static final int F4 = 2131362354;

    public static final int G4 = 2131362355;

    public static final int H4 = 2131362356;

    public static final int I4 = 2131362357;

    public static final int J4 = 2131362358;

    public static final int K4 = 2131362359;

    public static final int L4 = 2131362360;

    public static final int M4 = 2131362361;

    public static final int N4 = 2131362362;

    public static final int O4 = 2131362363;

    public static final int P4 = 2131362364;

    public static final int Q4 = 2131362365;

    public static final int R4 = 2131362366;

    public static final int S4 = 2131362367;

    public static final int T4 = 2131362368;

    public static final int U4 = 2131362369;

    public static final int V4 = 2131362370;

    public static final int W4 = 2131362371;

    public static final int X4 = 2131362372;

    public static final int Y4 = 2131362373;

    public static final int Z4 = 2131362374;

    public static final int a5 = 2131362375;

    public static final int b5 = 2131362376;

    public static final int c5 = 2131362377;

    public static final int d5 = 2131362378;

    public static final int e5 = 2131362379;

    public static final int f5 = 2131362380;

    public static final int g5 = 2131362381;

    public static final int h5 = 2131362382;

    public static final int i5 = 2131362383;

    public static final int j5 = 2131362384;

    public static final int k5 = 2131362385;

    public static final int l5 = 2131362386;

    public static final int m5 = 2131362387;

    public static final int n5 = 2131362388;

    public static final int o5 = 2131362389;

    public static final int p5 = 2131362390;

    public static final int q5 = 2131362391;

    public static final int r5 = 2131362392;

    public static final int s5 = 2131362393;

    public static final int t5 = 2131362394;

    public static final int u5 = 2131362395;

    public static final int v5 = 2131362396;

    public static final int w5 = 2131362397;

    public static final int x5 = 2131362398;

    public static final int y5 = 2131362399;

    public static final int z5 = 2131362400;

    public static final int A5 = 2131362401;

    public static final int B5 = 2131362402;

    public static final int C5 = 2131362403;

    public static final int D5 = 2131362404;

    public static final int E5 = 2131362405;

    public static final int F5 = 2131362406;

    public static final int G5 = 2131362407;

    public static final int H5 = 2131362408;

    public static final int I5 = 2131362409;

    public static final int J5 = 2131362410;

    public static final int K5 = 2131362411;

    public static final int L5 = 2131362412;

    public static final int M5 = 2131362413;

    public static final int N5 = 2131362414;

    public static final int O5 = 2131362415;

    public static final int P5 = 2131362416;

    public static final int Q5 = 2131362417;

    public static final int R5 = 2131362418;

    public static final int S5 = 2131362419;

    public static final int T5 = 2131362420;

    public static final int U5 = 2131362421;

    public static final int V5 = 2131362422;

    public static final int W5 = 2131362423;

    public static final int X5 = 2131362424;

    public static final int Y5 = 2131362425;

    public static final int Z5 = 2131362426;

    public static final int a6 = 2131362427;

    public static final int b6 = 2131362428;

    public static final int c6 = 2131362429;

    public static final int d6 = 2131362430;

    public static final int e6 = 2131362431;

    public static final int f6 = 2131362432;

    public static final int g6 = 2131362433;

    public static final int h6 = 2131362434;

    public static final int i6 = 2131362435;

    public static final int j6 = 2131362436;

    public static final int k6 = 2131362437;

    public static final int l6 = 2131362438;

    public static final int m6 = 2131362439;

    public static final int n6 = 2131362440;

    public static final int o6 = 2131362441;

    public static final int p6 = 2131362442;

    public static final int q6 = 2131362443;

    public static final int r6 = 2131362444;

    public static final int s6 = 2131362445;

    public static final int t6 = 2131362446;

    public static final int u6 = 2131362447;

    public static final int v6 = 2131362448;

    public static final int w6 = 2131362449;

    public static final int x6 = 2131362450;

    public static final int y6 = 2131362451;

    public static final int z6 = 2131362452;

    public static final int A6 = 2131362453;

    public static final int B6 = 2131362454;

    public static final int C6 = 2131362455;

    public static final int D6 = 2131362456;

    public static final int E6 = 2131362457;

    public static final int F6 = 2131362458;

    public static final int G6 = 2131362459;

    public static final int H6 = 2131362460;

    public static final int I6 = 2131362461;

    public static final int J6 = 2131362462;

    public static final int K6 = 2131362463;

    public static final int L6 = 2131362464;

    public static final int M6 = 2131362465;

    public static final int N6 = 2131362466;

    public static final int O6 = 2131362467;

    public static final int P6 = 2131362468;

    public static final int Q6 = 2131362469;

    public static final int R6 = 2131362470;

    public static final int S6 = 2131362471;

    public static final int T6 = 2131362472;

    public static final int U6 = 2131362473;

    public static final int V6 = 2131362474;

    public static final int W6 = 2131362475;

    public static final int X6 = 2131362476;

    public static final int Y6 = 2131362477;

    public static final int Z6 = 2131362478;

    public static final int a7 = 2131362479;

    public static final int b7 = 2131362480;

    public static final int c7 = 2131362481;

    public static final int d7 = 2131362482;

    public static final int e7 = 2131362483;

    public static final int f7 = 2131362484;

    public static final int g7 = 2131362485;

    public static final int h7 = 2131362486;

    public static final int i7 = 2131362487;

    public static final int j7 = 2131362488;

    public static final int k7 = 2131362489;

    public static final int l7 = 2131362490;

    public static final int m7 = 2131362491;

    public static final int n7 = 2131362492;

    public static final int o7 = 2131362493;

    public static final int p7 = 2131362494;

    public static final int q7 = 2131362495;

    public static final int r7 = 2131362496;

    public static final int s7 = 2131362497;

    public static final int t7 = 2131362498;

    public static final int u7 = 2131362499;

    public static final int v7 = 2131362500;

    public static final int w7 = 2131362501;

    public static final int x7 = 2131362502;

    public static final int y7 = 2131362503;

    public static final int z7 = 2131362504;

    public static final int A7 = 2131362505;

    public static final int B7 = 2131362506;

    public static final int C7 = 2131362507;

    public static final int D7 = 2131362508;

    public static final int E7 = 2131362509;

    public static final int F7 = 2131362510;

    public static final int G7 = 2131362511;

    public static final int H7 = 2131362512;

    public static final int I7 = 2131362513;

    public static final int J7 = 2131362514;

    public static final int K7 = 2131362515;

    public static final int L7 = 2131362516;

    public static final int M7 = 2131362517;

    public static final int N7 = 2131362518;

    public static final int O7 = 2131362519;

    public static final int P7 = 2131362520;

    public static final int Q7 = 2131362521;

    public static final int R7 = 2131362522;

    public static final int S7 = 2131362523;

    public static final int T7 = 2131362524;

    public static final int U7 = 2131362525;

    public static final int V7 = 2131362526;

    public static final int W7 = 2131362527;

    public static final int X7 = 2131362528;

    public static final int Y7 = 2131362529;

    public static final int Z7 = 2131362530;

    public static final int a8 = 2131362531;

    public static final int b8 = 2131362532;

    public static final int c8 = 2131362533;

    public static final int d8 = 2131362534;

    public static final int e8 = 2131362535;

    public static final int f8 = 2131362536;

    public static final int g8 = 2131362537;

    public static final int h8 = 2131362538;

    public static final int i8 = 2131362539;

    public static final int j8 = 2131362540;

    public static final int k8 = 2131362541;

    public static final int l8 = 2131362542;

    public static final int m8 = 2131362543;

    public static final int n8 = 2131362544;

    public static final int o8 = 2131362545;

    public static final int p8 = 2131362546;

    public static final int q8 = 2131362547;

    public static final int r8 = 2131362548;

    public static final int s8 = 2131362549;

    public static final int t8 = 2131362550;

    public static final int u8 = 2131362551;

    public static final int v8 = 2131362552;

    public static final int w8 = 2131362553;

    public static final int x8 = 2131362554;

    public static final int y8 = 2131362555;

    public static final int z8 = 2131362556;

    public static final int A8 = 2131362557;

    public static final int B8 = 2131362558;

    public static final int C8 = 2131362559;

    public static final int D8 = 2131362560;

    public static final int E8 = 2131362561;

    public static final int F8 = 2131362562;

    public static final int G8 = 2131362563;

    public static final int H8 = 2131362564;

    public static final int I8 = 2131362565;

    public static final int J8 = 2131362566;

    public static final int K8 = 2131362567;

    public static final int L8 = 2131362568;

    public static final int M8 = 2131362569;

    public static final int N8 = 2131362570;

    public static final int O8 = 2131362571;

    public static final int P8 = 2131362572;

    public static final int Q8 = 2131362573;

    public static final int R8 = 2131362574;

    public static final int S8 = 2131362575;

    public static final int T8 = 2131362576;

    public static final int U8 = 2131362577;

    public static final int V8 = 2131362578;

    public static final int W8 = 2131362579;

    public static final int X8 = 2131362580;

    public static final int Y8 = 2131362581;

    public static final int Z8 = 2131362582;

    public static final int a9 = 2131362583;

    public static final int b9 = 2131362584;

    public static final int c9 = 2131362585;

    public static final int d9 = 2131362586;

    public static final int e9 = 2131362587;

    public static final int f9 = 2131362588;

    public static final int g9 = 2131362589;

    public static final int h9 = 2131362590;

    public static final int i9 = 2131362591;

    public static final int j9 = 2131362592;

    public static final int k9 = 2131362593;

    public static final int l9 = 2131362594;

    public static final int m9 = 2131362595;

    public static final int n9 = 2131362596;

    public static final int o9 = 2131362597;

    public static final int p9 = 2131362598;

    public static final int q9 = 2131362599;

    public static final int r9 = 2131362600;

    public static final int s9 = 2131362601;

    public static final int t9 = 2131362602;

    public static final int u9 = 2131362603;

    public static final int v9 = 2131362604;

    public static final int w9 = 2131362605;

    public static final int x9 = 2131362606;

    public static final int y9 = 2131362607;

    public static final int z9 = 2131362608;

    public static final int A9 = 2131362609;

    public static final int B9 = 2131362610;

    public static final int C9 = 2131362611;

    public static final int D9 = 2131362612;

    public static final int E9 = 2131362613;

    public static final int F9 = 2131362614;

    public static final int G9 = 2131362615;

    public static final int H9 = 2131362616;

    public static final int I9 = 2131362617;

    public static final int J9 = 2131362618;

    public static final int K9 = 2131362619;

    public static final int L9 = 2131362620;

    public static final int M9 = 2131362621;

    public static final int N9 = 2131362622;

    public static final int O9 = 2131362623;

    public static final int P9 = 2131362624;

    public static final int Q9 = 2131362625;

    public static final int R9 = 2131362626;

    public static final int S9 = 2131362627;

    public static final int T9 = 2131362628;

    public static final int U9 = 2131362629;

    public static final int V9 = 2131362630;

    public static final int W9 = 2131362631;

    public static final int X9 = 2131362632;

    public static final int Y9 = 2131362633;

    public static final int Z9 = 2131362634;

    public static final int aa = 2131362635;

    public static final int ba = 2131362636;

    public static final int ca = 2131362637;

    public static final int da = 2131362638;

    public static final int ea = 2131362639;

    public static final int fa = 2131362640;

    public static final int ga = 2131362641;

    public static final int ha = 2131362642;

    public static final int ia = 2131362643;

    public static final int ja = 2131362644;

    public static final int ka = 2131362645;

    public static final int la = 2131362646;

    public static final int ma = 2131362647;

    public static final int na = 2131362648;

    public static final int oa = 2131362649;

    public static final int pa = 2131362650;

    public static final int qa = 2131362651;

    public static final int ra = 2131362652;

    public static final int sa = 2131362653;

    public static final int ta = 2131362654;

    public static final int ua = 2131362655;

    public static final int va = 2131362656;

    public static final int wa = 2131362657;

    public static final int xa = 2131362658;

    public static final int ya = 2131362659;

    public static final int za = 2131362660;

    /**
     * Aa is 2131362785, 125 above za. From here to the end of the class the values are sparse:
     * adjacent pairs and triples are separated by gaps of 32, 5, 6, 51, 39 and 82.
     */
    public static final int Aa = 2131362785;

    public static final int Ba = 2131362786;

    public static final int Ca = 2131362818;

    public static final int Da = 2131362819;

    public static final int Ea = 2131362824;

    public static final int Fa = 2131362830;

    public static final int Ga = 2131362831;

    public static final int Ha = 2131362882;

    public static final int Ia = 2131362883;

    public static final int Ja = 2131362922;

    public static final int Ka = 2131362923;

    public static final int La = 2131362924;

    /**
     * Ma, at 2131363006, is the largest value in id. It sits 82 above La at 2131362924 and stays
     * below interpolator.a at 2131492871.
     */
    public static final int Ma = 2131363006;

    private id() {
    }
  }

  /**
   * This class holds six consecutive values, 2131492871 to 2131492876.
   */
  public static final class interpolator {
    public static final int a = 2131492871;

    public static final int b = 2131492872;

    public static final int c = 2131492873;

    public static final int d = 2131492874;

    public static final int e = 2131492875;

    public static final int f = 2131492876;

    private interpolator() {
    }
  }

  /**
   * Unlike the other classes with long field lists, this one has no lower-case single-letter
   * fields. Names begin at upper-case A. The letters a to z appear only with a digit or second
   * letter attached, as in a0 or aa.
   */
  public static final class layout {
    /**
     * A, at 2131558463, is the smallest value in layout. Declaration order, not name order, follows
     * the values here, because A comes before a0.
     */
    public static final int A = 2131558463;

    public static final int B = 2131558464;

    public static final int C = 2131558465;

    public static final int D = 2131558466;

    public static final int E = 2131558467;

    public static final int F = 2131558468;

    public static final int G = 2131558469;

    public static final int H = 2131558470;

    public static final int I = 2131558471;

    public static final int J = 2131558472;

    public static final int K = 2131558473;

    public static final int L = 2131558474;

    public static final int M = 2131558475;

    public static final int N = 2131558476;

    public static final int O = 2131558477;

    public static final int P = 2131558478;

    public static final int Q = 2131558479;

    public static final int R = 2131558480;

    public static final int S = 2131558481;

    public static final int T = 2131558482;

    public static final int U = 2131558483;

    public static final int V = 2131558484;

    public static final int W = 2131558485;

    public static final int X = 2131558486;

    public static final int Y = 2131558487;

    public static final int Z = 2131558488;

    public static final int a0 = 2131558489;

    public static final int b0 = 2131558490;

    public static final int c0 = 2131558491;

    public static final int d0 = 2131558492;

    public static final int e0 = 2131558493;

    public static final int f0 = 2131558494;

    public static final int g0 = 2131558495;

    public static final int h0 = 2131558496;

    public static final int i0 = 2131558497;

    public static final int j0 = 2131558498;

    public static final int k0 = 2131558499;

    public static final int l0 = 2131558500;

    public static final int m0 = 2131558501;

    public static final int n0 = 2131558502;

    public static final int o0 = 2131558503;

    public static final int p0 = 2131558504;

    public static final int q0 = 2131558505;

    public static final int r0 = 2131558506;

    public static final int s0 = 2131558507;

    public static final int t0 = 2131558508;

    public static final int u0 = 2131558509;

    public static final int v0 = 2131558510;

    public static final int w0 = 2131558511;

    public static final int x0 = 2131558512;

    public static final int y0 = 2131558513;

    public static final int z0 = 2131558514;

    public static final int A0 = 2131558515;

    public static final int B0 = 2131558516;

    public static final int C0 = 2131558517;

    public static final int D0 = 2131558518;

    public static final int E0 = 2131558519;

    public static final int F0 = 2131558520;

    public static final int G0 = 2131558521;

    public static final int H0 = 2131558522;

    public static final int I0 = 2131558523;

    public static final int J0 = 2131558524;

    public static final int K0 = 2131558525;

    public static final int L0 = 2131558526;

    public static final int M0 = 2131558527;

    public static final int N0 = 2131558528;

    public static final int O0 = 2131558529;

    public static final int P0 = 2131558530;

    public static final int Q0 = 2131558531;

    public static final int R0 = 2131558532;

    public static final int S0 = 2131558533;

    public static final int T0 = 2131558534;

    public static final int U0 = 2131558535;

    public static final int V0 = 2131558536;

    public static final int W0 = 2131558537;

    public static final int X0 = 2131558538;

    public static final int Y0 = 2131558539;

    public static final int Z0 = 2131558540;

    public static final int a1 = 2131558541;

    public static final int b1 = 2131558542;

    public static final int c1 = 2131558543;

    public static final int d1 = 2131558544;

    public static final int e1 = 2131558545;

    public static final int f1 = 2131558546;

    public static final int g1 = 2131558547;

    public static final int h1 = 2131558548;

    public static final int i1 = 2131558549;

    public static final int j1 = 2131558550;

    public static final int k1 = 2131558551;

    public static final int l1 = 2131558552;

    public static final int m1 = 2131558553;

    public static final int n1 = 2131558554;

    public static final int o1 = 2131558555;

    public static final int p1 = 2131558556;

    public static final int q1 = 2131558557;

    public static final int r1 = 2131558558;

    public static final int s1 = 2131558559;

    public static final int t1 = 2131558560;

    public static final int u1 = 2131558561;

    public static final int v1 = 2131558562;

    public static final int w1 = 2131558563;

    public static final int x1 = 2131558564;

    public static final int y1 = 2131558565;

    public static final int z1 = 2131558566;

    public static final int A1 = 2131558567;

    public static final int B1 = 2131558568;

    public static final int C1 = 2131558569;

    public static final int D1 = 2131558570;

    public static final int E1 = 2131558571;

    public static final int F1 = 2131558572;

    public static final int G1 = 2131558573;

    public static final int H1 = 2131558574;

    public static final int I1 = 2131558575;

    public static final int J1 = 2131558576;

    public static final int K1 = 2131558577;

    public static final int L1 = 2131558578;

    public static final int M1 = 2131558579;

    public static final int N1 = 2131558580;

    public static final int O1 = 2131558581;

    public static final int P1 = 2131558582;

    public static final int Q1 = 2131558583;

    public static final int R1 = 2131558584;

    public static final int S1 = 2131558585;

    public static final int T1 = 2131558586;

    public static final int U1 = 2131558587;

    public static final int V1 = 2131558588;

    public static final int W1 = 2131558589;

    public static final int X1 = 2131558590;

    public static final int Y1 = 2131558591;

    public static final int Z1 = 2131558592;

    public static final int a2 = 2131558593;

    public static final int b2 = 2131558594;

    public static final int c2 = 2131558595;

    public static final int d2 = 2131558596;

    public static final int e2 = 2131558597;

    public static final int f2 = 2131558598;

    public static final int g2 = 2131558599;

    public static final int h2 = 2131558600;

    public static final int i2 = 2131558601;

    public static final int j2 = 2131558602;

    public static final int k2 = 2131558603;

    public static final int l2 = 2131558604;

    public static final int m2 = 2131558605;

    public static final int n2 = 2131558606;

    public static final int o2 = 2131558607;

    public static final int p2 = 2131558608;

    public static final int q2 = 2131558609;

    public static final int r2 = 2131558610;

    public static final int s2 = 2131558611;

    public static final int t2 = 2131558612;

    public static final int u2 = 2131558613;

    public static final int v2 = 2131558614;

    public static final int w2 = 2131558615;

    public static final int x2 = 2131558616;

    public static final int y2 = 2131558617;

    public static final int z2 = 2131558618;

    public static final int A2 = 2131558619;

    public static final int B2 = 2131558620;

    public static final int C2 = 2131558621;

    public static final int D2 = 2131558622;

    public static final int E2 = 2131558623;

    public static final int F2 = 2131558624;

    public static final int G2 = 2131558625;

    public static final int H2 = 2131558626;

    public static final int I2 = 2131558627;

    public static final int J2 = 2131558628;

    public static final int K2 = 2131558629;

    public static final int L2 = 2131558630;

    public static final int M2 = 2131558631;

    public static final int N2 = 2131558632;

    public static final int O2 = 2131558633;

    public static final int P2 = 2131558634;

    public static final int Q2 = 2131558635;

    public static final int R2 = 2131558636;

    /**
     * S2 is 2131558639, three above R2 at 2131558636. The two values between them have no field
     * here.
     */
    public static final int S2 = 2131558639;

    public static final int T2 = 2131558640;

    public static final int U2 = 2131558641;

    public static final int V2 = 2131558642;

    public static final int W2 = 2131558643;

    public static final int X2 = 2131558644;

    public static final int Y2 = 2131558645;

    public static final int Z2 = 2131558646;

    public static final int a3 = 2131558647;

    public static final int b3 = 2131558648;

    public static final int c3 = 2131558649;

    public static final int d3 = 2131558650;

    public static final int e3 = 2131558651;

    public static final int f3 = 2131558652;

    public static final int g3 = 2131558653;

    public static final int h3 = 2131558654;

    public static final int i3 = 2131558655;

    public static final int j3 = 2131558656;

    public static final int k3 = 2131558657;

    public static final int l3 = 2131558658;

    public static final int m3 = 2131558659;

    public static final int n3 = 2131558660;

    public static final int o3 = 2131558661;

    public static final int p3 = 2131558662;

    public static final int q3 = 2131558663;

    public static final int r3 = 2131558664;

    public static final int s3 = 2131558665;

    public static final int t3 = 2131558666;

    public static final int u3 = 2131558667;

    public static final int v3 = 2131558668;

    public static final int w3 = 2131558669;

    public static final int x3 = 2131558670;

    public static final int y3 = 2131558671;

    public static final int z3 = 2131558672;

    public static final int A3 = 2131558673;

    public static final int B3 = 2131558674;

    public static final int C3 = 2131558675;

    public static final int D3 = 2131558676;

    public static final int E3 = 2131558677;

    public static final int F3 = 2131558678;

    public static final int G3 = 2131558679;

    public static final int H3 = 2131558680;

    public static final int I3 = 2131558681;

    public static final int J3 = 2131558682;

    public static final int K3 = 2131558683;

    public static final int L3 = 2131558684;

    public static final int M3 = 2131558685;

    public static final int N3 = 2131558686;

    public static final int O3 = 2131558687;

    public static final int P3 = 2131558688;

    public static final int Q3 = 2131558689;

    public static final int R3 = 2131558690;

    public static final int S3 = 2131558691;

    public static final int T3 = 2131558692;

    public static final int U3 = 2131558693;

    public static final int V3 = 2131558694;

    public static final int W3 = 2131558695;

    public static final int X3 = 2131558696;

    public static final int Y3 = 2131558697;

    public static final int Z3 = 2131558698;

    public static final int a4 = 2131558699;

    public static final int b4 = 2131558700;

    public static final int c4 = 2131558701;

    public static final int d4 = 2131558702;

    public static final int e4 = 2131558703;

    public static final int f4 = 2131558704;

    public static final int g4 = 2131558705;

    public static final int h4 = 2131558706;

    public static final int i4 = 2131558707;

    public static final int j4 = 2131558708;

    public static final int k4 = 2131558709;

    public static final int l4 = 2131558710;

    public static final int m4 = 2131558711;

    public static final int n4 = 2131558712;

    public static final int o4 = 2131558713;

    public static final int p4 = 2131558714;

    public static final int q4 = 2131558715;

    public static final int r4 = 2131558716;

    public static final int s4 = 2131558717;

    public static final int t4 = 2131558718;

    public static final int u4 = 2131558719;

    public static final int v4 = 2131558720;

    public static final int w4 = 2131558721;

    public static final int x4 = 2131558722;

    public static final int y4 = 2131558723;

    public static final int z4 = 2131558724;

    public static final int A4 = 2131558725;

    public static final int B4 = 2131558726;

    public static final int C4 = 2131558727;

    public static final int D4 = 2131558728;

    /**
     * E4 jumps to 2131558753, 25 above D4 at 2131558728. From E4 the values run one apart again.
     */
    public static final int E4 = 2131558753;

    public static final int F4 = 2131558754;

    public static final int G4 = 2131558755;

    public static final int H4 = 2131558756;

    public static final int I4 = 2131558757;

    public static final int J4 = 2131558758;

    public static final int K4 = 2131558759;

    public static final int L4 = 2131558760;

    public static final int M4 = 2131558761;

    public static final int N4 = 2131558762;

    public static final int O4 = 2131558763;

    public static final int P4 = 2131558764;

    public static final int Q4 = 2131558765;

    public static final int R4 = 2131558766;

    public static final int S4 = 2131558767;

    public static final int T4 = 2131558768;

    public static final int U4 = 2131558769;

    public static final int V4 = 2131558770;

    public static final int W4 = 2131558771;

    public static final int X4 = 2131558772;

    public static final int Y4 = 2131558773;

    public static final int Z4 = 2131558774;

    public static final int a5 = 2131558775;

    public static final int b5 = 2131558776;

    public static final int c5 = 2131558777;

    public static final int d5 = 2131558778;

    public static final int e5 = 2131558779;

    public static final int f5 = 2131558780;

    public static final int g5 = 2131558781;

    public static final int h5 = 2131558782;

    public static final int i5 = 2131558783;

    public static final int j5 = 2131558784;

    public static final int k5 = 2131558785;

    public static final int l5 = 2131558786;

    public static final int m5 = 2131558787;

    public static final int n5 = 2131558788;

    public static final int o5 = 2131558789;

    public static final int p5 = 2131558790;

    public static final int q5 = 2131558791;

    public static final int r5 = 2131558792;

    public static final int s5 = 2131558793;

    public static final int t5 = 2131558794;

    public static final int u5 = 2131558795;

    public static final int v5 = 2131558796;

    public static final int w5 = 2131558797;

    public static final int x5 = 2131558798;

    public static final int y5 = 2131558799;

    public static final int z5 = 2131558800;

    public static final int A5 = 2131558801;

    public static final int B5 = 2131558802;

    public static final int C5 = 2131558803;

    public static final int D5 = 2131558804;

    public static final int E5 = 2131558805;

    public static final int F5 = 2131558806;

    public static final int G5 = 2131558807;

    public static final int H5 = 2131558808;

    public static final int I5 = 2131558809;

    public static final int J5 = 2131558810;

    public static final int K5 = 2131558811;

    public static final int L5 = 2131558812;

    public static final int M5 = 2131558813;

    public static final int N5 = 2131558814;

    public static final int O5 = 2131558815;

    public static final int P5 = 2131558816;

    public static final int Q5 = 2131558817;

    public static final int R5 = 2131558818;

    public static final int S5 = 2131558819;

    public static final int T5 = 2131558820;

    public static final int U5 = 2131558821;

    public static final int V5 = 2131558822;

    public static final int W5 = 2131558823;

    public static final int X5 = 2131558824;

    public static final int Y5 = 2131558825;

    public static final int Z5 = 2131558826;

    public static final int a6 = 2131558827;

    public static final int b6 = 2131558828;

    public static final int c6 = 2131558829;

    public static final int d6 = 2131558830;

    public static final int e6 = 2131558831;

    public static final int f6 = 2131558832;

    public static final int g6 = 2131558833;

    public static final int h6 = 2131558834;

    public static final int i6 = 2131558835;

    public static final int j6 = 2131558836;

    public static final int k6 = 2131558837;

    public static final int l6 = 2131558838;

    public static final int m6 = 2131558839;

    public static final int n6 = 2131558840;

    public static final int o6 = 2131558841;

    public static final int p6 = 2131558842;

    public static final int q6 = 2131558843;

    public static final int r6 = 2131558844;

    public static final int s6 = 2131558845;

    public static final int t6 = 2131558846;

    public static final int u6 = 2131558847;

    public static final int v6 = 2131558848;

    public static final int w6 = 2131558849;

    public static final int x6 = 2131558850;

    public static final int y6 = 2131558851;

    public static final int z6 = 2131558852;

    public static final int A6 = 2131558853;

    public static final int B6 = 2131558854;

    public static final int C6 = 2131558855;

    public static final int D6 = 2131558856;

    public static final int E6 = 2131558857;

    public static final int F6 = 2131558858;

    public static final int G6 = 2131558859;

    public static final int H6 = 2131558860;

    public static final int I6 = 2131558861;

    public static final int J6 = 2131558862;

    public static final int K6 = 2131558863;

    public static final int L6 = 2131558864;

    public static final int M6 = 2131558865;

    public static final int N6 = 2131558866;

    public static final int O6 = 2131558867;

    public static final int P6 = 2131558868;

    public static final int Q6 = 2131558869;

    public static final int R6 = 2131558870;

    public static final int S6 = 2131558871;

    public static final int T6 = 2131558872;

    public static final int U6 = 2131558873;

    public static final int V6 = 2131558874;

    public static final int W6 = 2131558875;

    public static final int X6 = 2131558876;

    public static final int Y6 = 2131558877;

    public static final int Z6 = 2131558878;

    public static final int a7 = 2131558879;

    public static final int b7 = 2131558880;

    public static final int c7 = 2131558881;

    public static final int d7 = 2131558882;

    public static final int e7 = 2131558883;

    public static final int f7 = 2131558884;

    public static final int g7 = 2131558885;

    public static final int h7 = 2131558886;

    public static final int i7 = 2131558887;

    public static final int j7 = 2131558888;

    public static final int k7 = 2131558889;

    public static final int l7 = 2131558890;

    public static final int m7 = 2131558891;

    public static final int n7 = 2131558892;

    public static final int o7 = 2131558893;

    public static final int p7 = 2131558894;

    public static final int q7 = 2131558895;

    public static final int r7 = 2131558896;

    public static final int s7 = 2131558897;

    public static final int t7 = 2131558898;

    public static final int u7 = 2131558899;

    public static final int v7 = 2131558900;

    public static final int w7 = 2131558901;

    public static final int x7 = 2131558902;

    public static final int y7 = 2131558903;

    public static final int z7 = 2131558904;

    public static final int A7 = 2131558905;

    public static final int B7 = 2131558906;

    public static final int C7 = 2131558907;

    public static final int D7 = 2131558908;

    public static final int E7 = 2131558909;

    public static final int F7 = 2131558910;

    public static final int G7 = 2131558911;

    public static final int H7 = 2131558912;

    public static final int I7 = 2131558913;

    public static final int J7 = 2131558914;

    public static final int K7 = 2131558915;

    public static final int L7 = 2131558916;

    public static final int M7 = 2131558917;

    public static final int N7 = 2131558918;

    public static final int O7 = 2131558919;

    public static final int P7 = 2131558920;

    public static final int Q7 = 2131558921;

    public static final int R7 = 2131558922;

    public static final int S7 = 2131558923;

    public static final int T7 = 2131558924;

    public static final int U7 = 2131558925;

    public static final int V7 = 2131558926;

    public static final int W7 = 2131558927;

    public static final int X7 = 2131558928;

    public static final int Y7 = 2131558929;

    public static final int Z7 = 2131558930;

    public static final int a8 = 2131558931;

    public static final int b8 = 2131558932;

    public static final int c8 = 2131558933;

    public static final int d8 = 2131558934;

    public static final int e8 = 2131558935;

    public static final int f8 = 2131558936;

    public static final int g8 = 2131558937;

    public static final int h8 = 2131558938;

    public static final int i8 = 2131558939;

    public static final int j8 = 2131558940;

    public static final int k8 = 2131558941;

    public static final int l8 = 2131558942;

    public static final int m8 = 2131558943;

    public static final int n8 = 2131558944;

    public static final int o8 = 2131558945;

    public static final int p8 = 2131558946;

    public static final int q8 = 2131558947;

    public static final int r8 = 2131558948;

    public static final int s8 = 2131558949;

    public static final int t8 = 2131558950;

    public static final int u8 = 2131558951;

    public static final int v8 = 2131558952;

    public static final int w8 = 2131558953;

    public static final int x8 = 2131558954;

    public static final int y8 = 2131558955;

    public static final int z8 = 2131558956;

    public static final int A8 = 2131558957;

    public static final int B8 = 2131558958;

    public static final int C8 = 2131558959;

    public static final int D8 = 2131558960;

    public static final int E8 = 2131558961;

    public static final int F8 = 2131558962;

    public static final int G8 = 2131558963;

    public static final int H8 = 2131558964;

    public static final int I8 = 2131558965;

    public static final int J8 = 2131558966;

    public static final int K8 = 2131558967;

    public static final int L8 = 2131558968;

    public static final int M8 = 2131558969;

    public static final int N8 = 2131558970;

    public static final int O8 = 2131558971;

    public static final int P8 = 2131558972;

    public static final int Q8 = 2131558973;

    public static final int R8 = 2131558974;

    public static final int S8 = 2131558975;

    public static final int T8 = 2131558976;

    public static final int U8 = 2131558977;

    public static final int V8 = 2131558978;

    public static final int W8 = 2131558979;

    public static final int X8 = 2131558980;

    public static final int Y8 = 2131558981;

    public static final int Z8 = 2131558982;

    public static final int a9 = 2131558983;

    public static final int b9 = 2131558984;

    public static final int c9 = 2131558985;

    public static final int d9 = 2131558986;

    public static final int e9 = 2131558987;

    public static final int f9 = 2131558988;

    public static final int g9 = 2131558989;

    public static final int h9 = 2131558990;

    public static final int i9 = 2131558991;

    public static final int j9 = 2131558992;

    public static final int k9 = 2131558993;

    public static final int l9 = 2131558994;

    public static final int m9 = 2131558995;

    public static final int n9 = 2131558996;

    public static final int o9 = 2131558997;

    public static final int p9 = 2131558998;

    public static final int q9 = 2131558999;

    public static final int r9 = 2131559000;

    public static final int s9 = 2131559001;

    public static final int t9 = 2131559002;

    public static final int u9 = 2131559003;

    public static final int v9 = 2131559004;

    public static final int w9 = 2131559005;

    public static final int x9 = 2131559006;

    public static final int y9 = 2131559007;

    public static final int z9 = 2131559008;

    public static final int A9 = 2131559009;

    public static final int B9 = 2131559010;

    public static final int C9 = 2131559011;

    public static final int D9 = 2131559012;

    public static final int E9 = 2131559013;

    public static final int F9 = 2131559014;

    public static final int G9 = 2131559015;

    public static final int H9 = 2131559016;

    public static final int I9 = 2131559017;

    public static final int J9 = 2131559018;

    public static final int K9 = 2131559019;

    public static final int L9 = 2131559020;

    public static final int M9 = 2131559021;

    public static final int N9 = 2131559022;

    public static final int O9 = 2131559023;

    public static final int P9 = 2131559024;

    public static final int Q9 = 2131559025;

    public static final int R9 = 2131559026;

    public static final int S9 = 2131559027;

    public static final int T9 = 2131559028;

    public static final int U9 = 2131559029;

    public static final int V9 = 2131559030;

    public static final int W9 = 2131559031;

    public static final int X9 = 2131559032;

    public static final int Y9 = 2131559033;

    public static final int Z9 = 2131559034;

    public static final int aa = 2131559035;

    public static final int ba = 2131559036;

    public static final int ca = 2131559037;

    public static final int da = 2131559038;

    public static final int ea = 2131559039;

    public static final int fa = 2131559040;

    public static final int ga = 2131559041;

    public static final int ha = 2131559042;

    public static final int ia = 2131559043;

    public static final int ja = 2131559044;

    public static final int ka = 2131559045;

    public static final int la = 2131559046;

    public static final int ma = 2131559047;

    public static final int na = 2131559048;

    public static final int oa = 2131559049;

    public static final int pa = 2131559050;

    public static final int qa = 2131559051;

    public static final int ra = 2131559052;

    /**
     * sa jumps to 2131559121, 69 above ra at 2131559052. This is the largest gap inside layout.
     */
    public static final int sa = 2131559121;

    public static final int ta = 2131559122;

    public static final int ua = 2131559123;

    public static final int va = 2131559124;

    public static final int wa = 2131559125;

    public static final int xa = 2131559126;

    public static final int ya = 2131559127;

    public static final int za = 2131559128;

    public static final int Aa = 2131559129;

    public static final int Ba = 2131559130;

    public static final int Ca = 2131559131;

    public static final int Da = 2131559132;

    public static final int Ea = 2131559133;

    public static final int Fa = 2131559134;

    public static final int Ga = 2131559135;

    public static final int Ha = 2131559136;

    public static final int Ia = 2131559137;

    public static final int Ja = 2131559138;

    public static final int Ka = 2131559139;

    public static final int La = 2131559140;

    public static final int Ma = 2131559141;

    public static final int Na = 2131559142;

    public static final int Oa = 2131559143;

    public static final int Pa = 2131559144;

    public static final int Qa = 2131559145;

    public static final int Ra = 2131559146;

    public static final int Sa = 2131559147;

    public static final int Ta = 2131559148;

    public static final int Ua = 2131559149;

    public static final int Va = 2131559150;

    public static final int Wa = 2131559151;

    public static final int Xa = 2131559152;

    public static final int Ya = 2131559153;

    public static final int Za = 2131559154;

    public static final int ab = 2131559155;

    public static final int bb = 2131559156;

    public static final int cb = 2131559157;

    public static final int db = 2131559158;

    public static final int eb = 2131559159;

    public static final int fb = 2131559160;

    public static final int gb = 2131559161;

    public static final int hb = 2131559162;

    public static final int ib = 2131559163;

    public static final int jb = 2131559164;

    public static final int kb = 2131559165;

    public static final int lb = 2131559166;

    public static final int mb = 2131559167;

    public static final int nb = 2131559168;

    public static final int ob = 2131559169;

    public static final int pb = 2131559170;

    public static final int qb = 2131559171;

    public static final int rb = 2131559172;

    public static final int sb = 2131559173;

    public static final int tb = 2131559174;

    public static final int ub = 2131559175;

    public static final int vb = 2131559176;

    public static final int wb = 2131559177;

    public static final int xb = 2131559178;

    public static final int yb = 2131559179;

    public static final int zb = 2131559180;

    public static final int Ab = 2131559181;

    public static final int Bb = 2131559182;

    public static final int Cb = 2131559183;

    public static final int Db = 2131559184;

    public static final int Eb = 2131559185;

    public static final int Fb = 2131559186;

    public static final int Gb = 2131559187;

    public static final int Hb = 2131559188;

    public static final int Ib = 2131559189;

    public static final int Jb = 2131559190;

    public static final int Kb = 2131559191;

    public static final int Lb = 2131559192;

    public static final int Mb = 2131559193;

    public static final int Nb = 2131559194;

    public static final int Ob = 2131559195;

    public static final int Pb = 2131559196;

    public static final int Qb = 2131559197;

    public static final int Rb = 2131559198;

    public static final int Sb = 2131559199;

    public static final int Tb = 2131559200;

    public static final int Ub = 2131559201;

    public static final int Vb = 2131559202;

    public static final int Wb = 2131559203;

    public static final int Xb = 2131559204;

    public static final int Yb = 2131559205;

    public static final int Zb = 2131559206;

    public static final int ac = 2131559207;

    public static final int bc = 2131559208;

    public static final int cc = 2131559209;

    public static final int dc = 2131559210;

    public static final int ec = 2131559211;

    public static final int fc = 2131559212;

    public static final int gc = 2131559213;

    public static final int hc = 2131559214;

    public static final int ic = 2131559215;

    public static final int jc = 2131559216;

    public static final int kc = 2131559217;

    public static final int lc = 2131559218;

    public static final int mc = 2131559219;

    public static final int nc = 2131559220;

    public static final int oc = 2131559221;

    public static final int pc = 2131559222;

    public static final int qc = 2131559223;

    public static final int rc = 2131559224;

    public static final int sc = 2131559225;

    public static final int tc = 2131559226;

    public static final int uc = 2131559227;

    public static final int vc = 2131559228;

    public static final int wc = 2131559229;

    public static final int xc = 2131559230;

    public static final int yc = 2131559231;

    public static final int zc = 2131559232;

    public static final int Ac = 2131559233;

    public static final int Bc = 2131559234;

    public static final int Cc = 2131559235;

    public static final int Dc = 2131559236;

    public static final int Ec = 2131559237;

    public static final int Fc = 2131559238;

    public static final int Gc = 2131559239;

    public static final int Hc = 2131559240;

    public static final int Ic = 2131559241;

    public static final int Jc = 2131559242;

    public static final int Kc = 2131559243;

    public static final int Lc = 2131559244;

    public static final int Mc = 2131559245;

    public static final int Nc = 2131559246;

    public static final int Oc = 2131559247;

    public static final int Pc = 2131559248;

    public static final int Qc = 2131559249;

    public static final int Rc = 2131559250;

    public static final int Sc = 2131559251;

    public static final int Tc = 2131559252;

    public static final int Uc = 2131559253;

    public static final int Vc = 2131559254;

    public static final int Wc = 2131559255;

    public static final int Xc = 2131559256;

    public static final int Yc = 2131559257;

    public static final int Zc = 2131559258;

    public static final int ad = 2131559259;

    public static final int bd = 2131559260;

    public static final int cd = 2131559261;

    public static final int dd = 2131559262;

    public static final int ed = 2131559263;

    public static final int fd = 2131559264;

    public static final int gd = 2131559265;

    public static final int hd = 2131559266;

    public static final int id = 2131559267;

    public static final int jd = 2131559268;

    public static final int kd = 2131559269;

    public static final int ld = 2131559270;

    public static final int md = 2131559271;

    public static final int nd = 2131559272;

    public static final int od = 2131559273;

    public static final int pd = 2131559274;

    public static final int qd = 2131559275;

    public static final int rd = 2131559276;

    public static final int sd = 2131559277;

    public static final int td = 2131559278;

    public static final int ud = 2131559279;

    public static final int vd = 2131559280;

    public static final int wd = 2131559281;

    public static final int xd = 2131559282;

    public static final int yd = 2131559283;

    public static final int zd = 2131559284;

    public static final int Ad = 2131559285;

    public static final int Bd = 2131559286;

    public static final int Cd = 2131559287;

    public static final int Dd = 2131559288;

    public static final int Ed = 2131559289;

    public static final int Fd = 2131559290;

    public static final int Gd = 2131559291;

    public static final int Hd = 2131559292;

    public static final int Id = 2131559293;

    public static final int Jd = 2131559294;

    public static final int Kd = 2131559295;

    public static final int Ld = 2131559296;

    public static final int Md = 2131559297;

    public static final int Nd = 2131559298;

    public static final int Od = 2131559299;

    public static final int Pd = 2131559300;

    public static final int Qd = 2131559301;

    public static final int Rd = 2131559302;

    public static final int Sd = 2131559303;

    public static final int Td = 2131559304;

    public static final int Ud = 2131559305;

    public static final int Vd = 2131559306;

    public static final int Wd = 2131559307;

    public static final int Xd = 2131559308;

    public static final int Yd = 2131559309;

    public static final int Zd = 2131559310;

    public static final int ae = 2131559311;

    public static final int be = 2131559312;

    public static final int ce = 2131559313;

    public static final int de = 2131559314;

    public static final int ee = 2131559315;

    public static final int fe = 2131559316;

    public static final int ge = 2131559317;

    public static final int he = 2131559318;

    public static final int ie = 2131559319;

    public static final int je = 2131559320;

    public static final int ke = 2131559321;

    public static final int le = 2131559322;

    public static final int me = 2131559323;

    public static final int ne = 2131559324;

    public static final int oe = 2131559325;

    public static final int pe = 2131559326;

    public static final int qe = 2131559327;

    public static final int re = 2131559328;

    public static final int se = 2131559329;

    public static final int te = 2131559330;

    public static final int ue = 2131559331;

    public static final int ve = 2131559332;

    public static final int we = 2131559333;

    public static final int xe = 2131559334;

    public static final int ye = 2131559335;

    public static final int ze = 2131559336;

    public static final int Ae = 2131559337;

    public static final int Be = 2131559338;

    public static final int Ce = 2131559339;

    public static final int De = 2131559340;

    public static final int Ee = 2131559341;

    public static final int Fe = 2131559342;

    public static final int Ge = 2131559343;

    public static final int He = 2131559344;

    public static final int Ie = 2131559345;

    public static final int Je = 2131559346;

    public static final int Ke = 2131559347;

    public static final int Le = 2131559348;

    public static final int Me = 2131559349;

    public static final int Ne = 2131559350;

    public static final int Oe = 2131559351;

    public static final int Pe = 2131559352;

    public static final int Qe = 2131559353;

    public static final int Re = 2131559354;

    public static final int Se = 2131559355;

    public static final int Te = 2131559356;

    public static final int Ue = 2131559357;

    public static final int Ve = 2131559358;

    public static final int We = 2131559359;

    public static final int Xe = 2131559360;

    public static final int Ye = 2131559361;

    public static final int Ze = 2131559362;

    public static final int af = 2131559363;

    public static final int bf = 2131559364;

    public static final int cf = 2131559365;

    public static final int df = 2131559366;

    public static final int ef = 2131559367;

    public static final int ff = 2131559368;

    public static final int gf = 2131559369;

    public static final int hf = 2131559370;

    /**
     * if is a reserved word in Java, so no field can carry that name. This entry is spelled if__2
     * and must be referenced by that spelling, while its neighbours hf and jf keep the plain
     * two-letter form. Its value, 2131559371, still sits in sequence between hf at 2131559370 and
     * jf at 2131559372.
     */
    public static final int if__2 = 2131559371;

    public static final int jf = 2131559372;

    public static final int kf = 2131559373;

    public static final int lf = 2131559374;

    public static final int mf = 2131559375;

    public static final int nf = 2131559376;

    public static final int of = 2131559377;

    public static final int pf = 2131559378;

    public static final int qf = 2131559379;

    public static final int rf = 2131559380;

    public static final int sf = 2131559381;

    public static final int tf = 2131559382;

    public static final int uf = 2131559383;

    public static final int vf = 2131559384;

    public static final int wf = 2131559385;

    public static final int xf = 2131559386;

    public static final int yf = 2131559387;

    public static final int zf = 2131559388;

    public static final int Af = 2131559389;

    public static final int Bf = 2131559390;

    public static final int Cf = 2131559391;

    public static final int Df = 2131559392;

    public static final int Ef = 2131559393;

    public static final int Ff = 2131559394;

    public static final int Gf = 2131559395;

    public static final int Hf = 2131559396;

    public static final int If = 2131559397;

    public static final int Jf = 2131559398;

    public static final int Kf = 2131559399;

    public static final int Lf = 2131559400;

    public static final int Mf = 2131559401;

    public static final int Nf = 2131559402;

    public static final int Of = 2131559403;

    public static final int Pf = 2131559404;

    public static final int Qf = 2131559405;

    public static final int Rf = 2131559406;

    public static final int Sf = 2131559407;

    public static final int Tf = 2131559408;

    public static final int Uf = 2131559409;

    public static final int Vf = 2131559410;

    public static final int Wf = 2131559411;

    public static final int Xf = 2131559412;

    public static final int Yf = 2131559413;

    public static final int Zf = 2131559414;

    public static final int ag = 2131559415;

    public static final int bg = 2131559416;

    public static final int cg = 2131559417;

    public static final int dg = 2131559418;

    public static final int eg = 2131559419;

    public static final int fg = 2131559420;

    public static final int gg = 2131559421;

    public static final int hg = 2131559422;

    public static final int ig = 2131559423;

    public static final int jg = 2131559424;

    public static final int kg = 2131559425;

    public static final int lg = 2131559426;

    public static final int mg = 2131559427;

    public static final int ng = 2131559428;

    public static final int og = 2131559429;

    public static final int pg = 2131559430;

    public static final int qg = 2131559431;

    public static final int rg = 2131559432;

    public static final int sg = 2131559433;

    public static final int tg = 2131559434;

    public static final int ug = 2131559435;

    public static final int vg = 2131559436;

    public static final int wg = 2131559437;

    public static final int xg = 2131559438;

    public static final int yg = 2131559439;

    public static final int zg = 2131559440;

    public static final int Ag = 2131559441;

    public static final int Bg = 2131559442;

    public static final int Cg = 2131559443;

    public static final int Dg = 2131559444;

    public static final int Eg = 2131559445;

    public static final int Fg = 2131559446;

    public static final int Gg = 2131559447;

    public static final int Hg = 2131559448;

    public static final int Ig = 2131559449;

    public static final int Jg = 2131559450;

    public static final int Kg = 2131559451;

    public static final int Lg = 2131559452;

    public static final int Mg = 2131559453;

    public static final int Ng = 2131559454;

    public static final int Og = 2131559455;

    public static final int Pg = 2131559456;

    public static final int Qg = 2131559457;

    public static final int Rg = 2131559458;

    public static final int Sg = 2131559459;

    public static final int Tg = 2131559460;

    public static final int Ug = 2131559461;

    public static final int Vg = 2131559462;

    public static final int Wg = 2131559463;

    public static final int Xg = 2131559464;

    public static final int Yg = 2131559465;

    public static final int Zg = 2131559466;

    public static final int ah = 2131559467;

    public static final int bh = 2131559468;

    public static final int ch = 2131559469;

    public static final int dh = 2131559470;

    public static final int eh = 2131559471;

    public static final int fh = 2131559472;

    public static final int gh = 2131559473;

    public static final int hh = 2131559474;

    public static final int ih = 2131559475;

    public static final int jh = 2131559476;

    public static final int kh = 2131559477;

    public static final int lh = 2131559478;

    public static final int mh = 2131559479;

    public static final int nh = 2131559480;

    public static final int oh = 2131559481;

    public static final int ph = 2131559482;

    public static final int qh = 2131559483;

    public static final int rh = 2131559484;

    public static final int sh = 2131559485;

    public static final int th = 2131559486;

    public static final int uh = 2131559487;

    public static final int vh = 2131559488;

    public static final int wh = 2131559489;

    public static final int xh = 2131559490;

    public static final int yh = 2131559491;

    public static final int zh = 2131559492;

    public static final int Ah = 2131559493;

    public static final int Bh = 2131559494;

    public static final int Ch = 2131559495;

    public static final int Dh = 2131559496;

    public static final int Eh = 2131559497;

    public static final int Fh = 2131559498;

    public static final int Gh = 2131559499;

    public static final int Hh = 2131559500;

    public static final int Ih = 2131559501;

    public static final int Jh = 2131559502;

    public static final int Kh = 2131559503;

    public static final int Lh = 2131559504;

    public static final int Mh = 2131559505;

    public static final int Nh = 2131559506;

    public static final int Oh = 2131559507;

    public static final int Ph = 2131559508;

    public static final int Qh = 2131559509;

    public static final int Rh = 2131559510;

    public static final int Sh = 2131559511;

    public static final int Th = 2131559512;

    public static final int Uh = 2131559513;

    public static final int Vh = 2131559514;

    public static final int Wh = 2131559515;

    public static final int Xh = 2131559516;

    public static final int Yh = 2131559517;

    public static final int Zh = 2131559518;

    public static final int ai = 2131559519;

    public static final int bi = 2131559520;

    public static final int ci = 2131559521;

    public static final int di = 2131559522;

    public static final int ei = 2131559523;

    public static final int fi = 2131559524;

    public static final int gi = 2131559525;

    public static final int hi = 2131559526;

    public static final int ii = 2131559527;

    public static final int ji = 2131559528;

    public static final int ki = 2131559529;

    public static final int li = 2131559530;

    public static final int mi = 2131559531;

    public static final int ni = 2131559532;

    public static final int oi = 2131559533;

    public static final int pi = 2131559534;

    public static final int qi = 2131559535;

    public static final int ri = 2131559536;

    public static final int si = 2131559537;

    public static final int ti = 2131559538;

    public static final int ui = 2131559539;

    public static final int vi = 2131559540;

    public static final int wi = 2131559541;

    public static final int xi = 2131559542;

    public static final int yi = 2131559543;

    public static final int zi = 2131559544;

    public static final int Ai = 2131559545;

    public static final int Bi = 2131559546;

    public static final int Ci = 2131559547;

    public static final int Di = 2131559548;

    public static final int Ei = 2131559549;

    public static final int Fi = 2131559550;

    public static final int Gi = 2131559551;

    public static final int Hi = 2131559552;

    public static final int Ii = 2131559553;

    public static final int Ji = 2131559554;

    public static final int Ki = 2131559555;

    public static final int Li = 2131559556;

    public static final int Mi = 2131559557;

    public static final int Ni = 2131559558;

    public static final int Oi = 2131559559;

    public static final int Pi = 2131559560;

    public static final int Qi = 2131559561;

    public static final int Ri = 2131559562;

    public static final int Si = 2131559563;

    public static final int Ti = 2131559564;

    public static final int Ui = 2131559565;

    public static final int Vi = 2131559566;

    public static final int Wi = 2131559567;

    public static final int Xi = 2131559568;

    public static final int Yi = 2131559569;

    public static final int Zi = 2131559570;

    public static final int aj = 2131559571;

    public static final int bj = 2131559572;

    public static final int cj = 2131559573;

    public static final int dj = 2131559574;

    public static final int ej = 2131559575;

    public static final int fj = 2131559576;

    public static final int gj = 2131559577;

    public static final int hj = 2131559578;

    public static final int ij = 2131559579;

    public static final int jj = 2131559580;

    public static final int kj = 2131559581;

    public static final int lj = 2131559582;

    public static final int mj = 2131559583;

    public static final int nj = 2131559584;

    public static final int oj = 2131559585;

    public static final int pj = 2131559586;

    public static final int qj = 2131559587;

    public static final int rj = 2131559588;

    public static final int sj = 2131559589;

    public static final int tj = 2131559590;

    public static final int uj = 2131559591;

    public static final int vj = 2131559592;

    public static final int wj = 2131559593;

    public static final int xj = 2131559594;

    public static final int yj = 2131559595;

    public static final int zj = 2131559596;

    public static final int Aj = 2131559597;

    public static final int Bj = 2131559598;

    public static final int Cj = 2131559599;

    public static final int Dj = 2131559600;

    public static final int Ej = 2131559601;

    public static final int Fj = 2131559602;

    public static final int Gj = 2131559603;

    public static final int Hj = 2131559604;

    public static final int Ij = 2131559605;

    public static final int Jj = 2131559606;

    public static final int Kj = 2131559607;

    public static final int Lj = 2131559608;

    public static final int Mj = 2131559609;

    public static final int Nj = 2131559610;

    public static final int Oj = 2131559611;

    public static final int Pj = 2131559612;

    public static final int Qj = 2131559613;

    public static final int Rj = 2131559614;

    public static final int Sj = 2131559615;

    public static final int Tj = 2131559616;

    public static final int Uj = 2131559617;

    public static final int Vj = 2131559618;

    public static final int Wj = 2131559619;

    public static final int Xj = 2131559620;

    public static final int Yj = 2131559621;

    public static final int Zj = 2131559622;

    public static final int ak = 2131559623;

    public static final int bk = 2131559624;

    public static final int ck = 2131559625;

    public static final int dk = 2131559626;

    public static final int ek = 2131559627;

    public static final int fk = 2131559628;

    public static final int gk = 2131559629;

    public static final int hk = 2131559630;

    public static final int ik = 2131559631;

    public static final int jk = 2131559632;

    public static final int kk = 2131559633;

    public static final int lk = 2131559634;

    public static final int mk = 2131559635;

    public static final int nk = 2131559636;

    public static final int ok = 2131559637;

    public static final int pk = 2131559638;

    public static final int qk = 2131559639;

    public static final int rk = 2131559640;

    public static final int sk = 2131559641;

    public static final int tk = 2131559642;

    public static final int uk = 2131559643;

    public static final int vk = 2131559644;

    public static final int wk = 2131559645;

    public static final int xk = 2131559646;

    public static final int yk = 2131559647;

    public static final int zk = 2131559648;

    public static final int Ak = 2131559649;

    public static final int Bk = 2131559650;

    public static final int Ck = 2131559651;

    public static final int Dk = 2131559652;

    public static final int Ek = 2131559653;

    public static final int Fk = 2131559654;

    public static final int Gk = 2131559655;

    public static final int Hk = 2131559656;

    public static final int Ik = 2131559657;

    public static final int Jk = 2131559658;

    public static final int Kk = 2131559659;

    public static final int Lk = 2131559660;

    public static final int Mk = 2131559661;

    public static final int Nk = 2131559662;

    public static final int Ok = 2131559663;

    public static final int Pk = 2131559664;

    public static final int Qk = 2131559665;

    public static final int Rk = 2131559666;

    public static final int Sk = 2131559667;

    public static final int Tk = 2131559668;

    public static final int Uk = 2131559669;

    public static final int Vk = 2131559670;

    public static final int Wk = 2131559671;

    public static final int Xk = 2131559672;

    public static final int Yk = 2131559673;

    public static final int Zk = 2131559674;

    public static final int al = 2131559675;

    public static final int bl = 2131559676;

    public static final int cl = 2131559677;

    public static final int dl = 2131559678;

    public static final int el = 2131559679;

    public static final int fl = 2131559680;

    public static final int gl = 2131559681;

    public static final int hl = 2131559682;

    public static final int il = 2131559683;

    public static final int jl = 2131559684;

    public static final int kl = 2131559685;

    public static final int ll = 2131559686;

    /**
     * ml jumps to 2131559691, five above ll at 2131559686. From ml the last four fields, ml to pl,
     * are consecutive again and end at 2131559694.
     */
    public static final int ml = 2131559691;

    public static final int nl = 2131559692;

    public static final int ol = 2131559693;

    public static final int pl = 2131559694;

    private layout() {
    }
  }

  /**
   * This class holds a single constant, 2131886087, which lies between the ranges of layout and string.
   */
  public static final class raw {
    public static final int a = 2131886087;

    private raw() {
    }
  }

  /**
   * This class holds three consecutive values, 2131952093 to 2131952095.
   */
  public static final class string {
    public static final int a = 2131952093;

    public static final int b = 2131952094;

    public static final int c = 2131952095;

    private string() {
    }
  }

  /**
   * Only b through F are consecutive here, 2132017417 to 2132017447. a sits 229 below b, at
   * 2132017188.
   */
  public static final class style {
    public static final int a = 2132017188;

    public static final int b = 2132017417;

    public static final int c = 2132017418;

    public static final int d = 2132017419;

    public static final int e = 2132017420;

    public static final int f = 2132017421;

    public static final int g = 2132017422;

    public static final int h = 2132017423;

    public static final int i = 2132017424;

    public static final int j = 2132017425;

    public static final int k = 2132017426;

    public static final int l = 2132017427;

    public static final int m = 2132017428;

    public static final int n = 2132017429;

    public static final int o = 2132017430;

    public static final int p = 2132017431;

    public static final int q = 2132017432;

    public static final int r = 2132017433;

    public static final int s = 2132017434;

    public static final int t = 2132017435;

    public static final int u = 2132017436;

    public static final int v = 2132017437;

    public static final int w = 2132017438;

    public static final int x = 2132017439;

    public static final int y = 2132017440;

    public static final int z = 2132017441;

    public static final int A = 2132017442;

    public static final int B = 2132017443;

    public static final int C = 2132017444;

    public static final int D = 2132017445;

    public static final int E = 2132017446;

    public static final int F = 2132017447;

    /**
     * G sits 467 above F, at 2132017914, and is the largest int constant in the file. It is below
     * Integer.MAX_VALUE, 2147483647, by 15465733, so every identifier here is a positive int.
     */
    public static final int G = 2132017914;

    private style() {
    }
  }

  /**
   * Attribute array together with the index of its single entry.
   */
  public static final class styleable {
    /**
     * The single element equals attr.a, 2130969020. An array is not a constant expression, so
     * unlike the int fields this one is not copied into readers. They load it from this class at
     * run time.
     */
    public static final int[] a = { 2130969020 };

    /**
     * b indexes into a, so a[b] is a[0], the only valid index while a has length 1; any index of 1
     * or more on this array throws ArrayIndexOutOfBoundsException. If entries are added to a, b
     * must still give the position of 2130969020.
     */
    public static final int b = 0;

    private styleable() {
    }
  }
}
