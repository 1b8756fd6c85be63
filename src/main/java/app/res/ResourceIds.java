/*
 * Holds a fixed table of integers for other code to read: 324 named int constants with values from
 * 0 to 73, followed by a long series of int arrays. Nothing here computes or changes state, and
 * callers read the static fields directly. The scalar ints are constant variables, so javac copies
 * their values into each class that uses them, while the arrays are created once when this class
 * is first initialized. Many scalars share a value, and several arrays share entries or even their
 * whole contents, so neither a value nor an array position identifies one name.
 */
package app.res;

/**
 * Every member is static and final and no constructor is declared, so the class keeps no
 * per-instance state and is used only through its fields, e.g. ResourceIds.ATTR_INDEX_A or
 * ResourceIds.STYLEABLE_a.
 */
public final class ResourceIds {
    /**
     * Each ATTR_INDEX_ field is a compile-time constant, so every use site holds a copy of its
     * value. A changed value here reaches other classes only after they are recompiled, and
     * reading one of these fields does not by itself cause this class to be initialized.
     */
    public static final int ATTR_INDEX_A = 3;
    public static final int ATTR_INDEX_A1 = 0;
    /**
     * ATTR_INDEX_A2 holds the same value as ATTR_INDEX_A (both 3). Because values repeat like this
     * throughout the table, two such constants cannot label cases in one switch, since javac
     * rejects duplicate case labels. A value read back also cannot be mapped to a single name.
     */
    public static final int ATTR_INDEX_A2 = 3;
    /**
     * The uppercase ...5 constants, from this one to ATTR_INDEX_Z5, count up by one from 0 to 25,
     * one per letter. The lowercase ones restart lower and overlap them, e.g. ATTR_INDEX_a5 is 3,
     * the same as ATTR_INDEX_D5.
     */
    public static final int ATTR_INDEX_A5 = 0;
    /**
     * The uppercase ...6 constants run from 8 here up to 33 at ATTR_INDEX_Z6, one step per letter
     * with no gaps.
     */
    public static final int ATTR_INDEX_A6 = 8;
    /**
     * The uppercase ...7 constants sit above the lowercase run, which holds 34 to 59 from
     * ATTR_INDEX_a7 to ATTR_INDEX_z7. This one holds 60 and ATTR_INDEX_B7 holds 61, then
     * ATTR_INDEX_C7 jumps to 64, so no ...7 constant takes 62 or 63.
     */
    public static final int ATTR_INDEX_A7 = 60;
    public static final int ATTR_INDEX_B = 4;
    public static final int ATTR_INDEX_B1 = 1;
    public static final int ATTR_INDEX_B2 = 4;
    public static final int ATTR_INDEX_B3 = 0;
    public static final int ATTR_INDEX_B5 = 1;
    public static final int ATTR_INDEX_B6 = 9;
    public static final int ATTR_INDEX_B7 = 61;
    public static final int ATTR_INDEX_C = 5;
    public static final int ATTR_INDEX_C1 = 2;
    public static final int ATTR_INDEX_C2 = 5;
    public static final int ATTR_INDEX_C3 = 1;
    /**
     * Five ...4 constants hold 0: this one, ATTR_INDEX_G4, ATTR_INDEX_J4, ATTR_INDEX_N4 and
     * ATTR_INDEX_e4. A 0 from this group therefore cannot be traced back to a single name.
     */
    public static final int ATTR_INDEX_C4 = 0;
    public static final int ATTR_INDEX_C5 = 2;
    public static final int ATTR_INDEX_C6 = 10;
    public static final int ATTR_INDEX_C7 = 64;
    public static final int ATTR_INDEX_D = 6;
    /**
     * ATTR_INDEX_D0 and ATTR_INDEX_G0 both hold 0. From ATTR_INDEX_H0 (1) the uppercase ...0
     * constants jump to ATTR_INDEX_I0 (3) and then rise by one to ATTR_INDEX_Z0 (20), so none of
     * them holds 2.
     */
    public static final int ATTR_INDEX_D0 = 0;
    public static final int ATTR_INDEX_D2 = 6;
    public static final int ATTR_INDEX_D3 = 2;
    public static final int ATTR_INDEX_D5 = 3;
    public static final int ATTR_INDEX_D6 = 11;
    public static final int ATTR_INDEX_D7 = 65;
    public static final int ATTR_INDEX_E = 7;
    public static final int ATTR_INDEX_E3 = 3;
    public static final int ATTR_INDEX_E5 = 4;
    public static final int ATTR_INDEX_E6 = 12;
    public static final int ATTR_INDEX_E7 = 66;
    public static final int ATTR_INDEX_F = 8;
    /**
     * The uppercase ...2 constants restart here at 0 and rise by one through ATTR_INDEX_V2 (16),
     * while ATTR_INDEX_A2 to ATTR_INDEX_D2 hold 3 to 6. ATTR_INDEX_W2 then jumps to 19, so no
     * uppercase ...2 constant holds 17 or 18.
     */
    public static final int ATTR_INDEX_F2 = 0;
    public static final int ATTR_INDEX_F3 = 4;
    public static final int ATTR_INDEX_F5 = 5;
    public static final int ATTR_INDEX_F6 = 13;
    public static final int ATTR_INDEX_F7 = 67;
    public static final int ATTR_INDEX_G = 9;
    public static final int ATTR_INDEX_G0 = 0;
    public static final int ATTR_INDEX_G2 = 1;
    public static final int ATTR_INDEX_G3 = 6;
    public static final int ATTR_INDEX_G4 = 0;
    public static final int ATTR_INDEX_G5 = 6;
    public static final int ATTR_INDEX_G6 = 14;
    public static final int ATTR_INDEX_G7 = 68;
    public static final int ATTR_INDEX_H = 10;
    public static final int ATTR_INDEX_H0 = 1;
    public static final int ATTR_INDEX_H2 = 2;
    public static final int ATTR_INDEX_H3 = 7;
    public static final int ATTR_INDEX_H5 = 7;
    public static final int ATTR_INDEX_H6 = 15;
    public static final int ATTR_INDEX_H7 = 69;
    public static final int ATTR_INDEX_I = 11;
    public static final int ATTR_INDEX_I0 = 3;
    public static final int ATTR_INDEX_I2 = 3;
    public static final int ATTR_INDEX_I3 = 8;
    public static final int ATTR_INDEX_I5 = 8;
    public static final int ATTR_INDEX_I6 = 16;
    public static final int ATTR_INDEX_I7 = 70;
    public static final int ATTR_INDEX_J = 12;
    public static final int ATTR_INDEX_J0 = 4;
    public static final int ATTR_INDEX_J2 = 4;
    public static final int ATTR_INDEX_J3 = 9;
    public static final int ATTR_INDEX_J4 = 0;
    public static final int ATTR_INDEX_J5 = 9;
    public static final int ATTR_INDEX_J6 = 17;
    public static final int ATTR_INDEX_J7 = 71;
    public static final int ATTR_INDEX_K = 13;
    public static final int ATTR_INDEX_K0 = 5;
    public static final int ATTR_INDEX_K2 = 5;
    public static final int ATTR_INDEX_K3 = 10;
    public static final int ATTR_INDEX_K5 = 10;
    public static final int ATTR_INDEX_K6 = 18;
    public static final int ATTR_INDEX_K7 = 72;
    public static final int ATTR_INDEX_L = 14;
    public static final int ATTR_INDEX_L0 = 6;
    public static final int ATTR_INDEX_L2 = 6;
    public static final int ATTR_INDEX_L5 = 11;
    public static final int ATTR_INDEX_L6 = 19;
    /**
     * At 73, ATTR_INDEX_L7 holds the largest value of all 324 ATTR_INDEX_ constants; the smallest
     * is 0.
     */
    public static final int ATTR_INDEX_L7 = 73;
    public static final int ATTR_INDEX_M = 15;
    public static final int ATTR_INDEX_M0 = 7;
    public static final int ATTR_INDEX_M2 = 7;
    public static final int ATTR_INDEX_M5 = 12;
    public static final int ATTR_INDEX_M6 = 20;
    public static final int ATTR_INDEX_N = 16;
    public static final int ATTR_INDEX_N0 = 8;
    public static final int ATTR_INDEX_N2 = 8;
    public static final int ATTR_INDEX_N4 = 0;
    public static final int ATTR_INDEX_N5 = 13;
    public static final int ATTR_INDEX_N6 = 21;
    /**
     * ATTR_INDEX_N7, ATTR_INDEX_O7 and ATTR_INDEX_P7 break from the other ...7 values and take 0,
     * 1 and 2. They therefore collide with many constants from other groups, e.g. ATTR_INDEX_n,
     * ATTR_INDEX_o and ATTR_INDEX_p.
     */
    public static final int ATTR_INDEX_N7 = 0;
    public static final int ATTR_INDEX_O = 17;
    public static final int ATTR_INDEX_O0 = 9;
    public static final int ATTR_INDEX_O2 = 9;
    /**
     * Seven ...3 constants hold 0: ATTR_INDEX_B3, this one, ATTR_INDEX_R3, ATTR_INDEX_V3,
     * ATTR_INDEX_Z3, ATTR_INDEX_a3 and ATTR_INDEX_p3.
     */
    public static final int ATTR_INDEX_O3 = 0;
    public static final int ATTR_INDEX_O4 = 1;
    public static final int ATTR_INDEX_O5 = 14;
    public static final int ATTR_INDEX_O6 = 22;
    public static final int ATTR_INDEX_O7 = 1;
    public static final int ATTR_INDEX_P = 18;
    public static final int ATTR_INDEX_P0 = 10;
    public static final int ATTR_INDEX_P2 = 10;
    public static final int ATTR_INDEX_P3 = 1;
    public static final int ATTR_INDEX_P4 = 2;
    public static final int ATTR_INDEX_P5 = 15;
    public static final int ATTR_INDEX_P6 = 23;
    public static final int ATTR_INDEX_P7 = 2;
    public static final int ATTR_INDEX_Q = 19;
    public static final int ATTR_INDEX_Q0 = 11;
    public static final int ATTR_INDEX_Q2 = 11;
    public static final int ATTR_INDEX_Q4 = 3;
    public static final int ATTR_INDEX_Q5 = 16;
    public static final int ATTR_INDEX_Q6 = 24;
    public static final int ATTR_INDEX_R = 20;
    public static final int ATTR_INDEX_R0 = 12;
    public static final int ATTR_INDEX_R2 = 12;
    public static final int ATTR_INDEX_R3 = 0;
    public static final int ATTR_INDEX_R4 = 4;
    public static final int ATTR_INDEX_R5 = 17;
    public static final int ATTR_INDEX_R6 = 25;
    public static final int ATTR_INDEX_S = 21;
    public static final int ATTR_INDEX_S0 = 13;
    /**
     * ATTR_INDEX_S1 and ATTR_INDEX_T1 restart at 0 and 1, as do ATTR_INDEX_A1 and ATTR_INDEX_B1,
     * and later ATTR_INDEX_W1, ATTR_INDEX_x1 and ATTR_INDEX_y1 (0, 0, 1).
     */
    public static final int ATTR_INDEX_S1 = 0;
    public static final int ATTR_INDEX_S2 = 13;
    public static final int ATTR_INDEX_S3 = 1;
    public static final int ATTR_INDEX_S4 = 5;
    public static final int ATTR_INDEX_S5 = 18;
    public static final int ATTR_INDEX_S6 = 26;
    public static final int ATTR_INDEX_T = 22;
    public static final int ATTR_INDEX_T0 = 14;
    public static final int ATTR_INDEX_T1 = 1;
    public static final int ATTR_INDEX_T2 = 14;
    public static final int ATTR_INDEX_T4 = 6;
    public static final int ATTR_INDEX_T5 = 19;
    public static final int ATTR_INDEX_T6 = 27;
    public static final int ATTR_INDEX_U = 23;
    public static final int ATTR_INDEX_U0 = 15;
    public static final int ATTR_INDEX_U2 = 15;
    public static final int ATTR_INDEX_U4 = 7;
    public static final int ATTR_INDEX_U5 = 20;
    public static final int ATTR_INDEX_U6 = 28;
    public static final int ATTR_INDEX_V = 24;
    public static final int ATTR_INDEX_V0 = 16;
    public static final int ATTR_INDEX_V2 = 16;
    public static final int ATTR_INDEX_V3 = 0;
    public static final int ATTR_INDEX_V4 = 8;
    public static final int ATTR_INDEX_V5 = 21;
    public static final int ATTR_INDEX_V6 = 29;
    public static final int ATTR_INDEX_W = 25;
    public static final int ATTR_INDEX_W0 = 17;
    public static final int ATTR_INDEX_W1 = 0;
    /**
     * After ATTR_INDEX_V2 at 16 this one holds 19, and ATTR_INDEX_X2 and ATTR_INDEX_Y2 follow at
     * 20 and 21. A loop from 0 to 21 over this group would meet two values with no constant.
     */
    public static final int ATTR_INDEX_W2 = 19;
    public static final int ATTR_INDEX_W3 = 1;
    public static final int ATTR_INDEX_W4 = 9;
    public static final int ATTR_INDEX_W5 = 22;
    public static final int ATTR_INDEX_W6 = 30;
    public static final int ATTR_INDEX_X = 26;
    public static final int ATTR_INDEX_X0 = 18;
    public static final int ATTR_INDEX_X2 = 20;
    public static final int ATTR_INDEX_X3 = 2;
    public static final int ATTR_INDEX_X5 = 23;
    public static final int ATTR_INDEX_X6 = 31;
    public static final int ATTR_INDEX_Y0 = 19;
    public static final int ATTR_INDEX_Y2 = 21;
    public static final int ATTR_INDEX_Y5 = 24;
    public static final int ATTR_INDEX_Y6 = 32;
    public static final int ATTR_INDEX_Z0 = 20;
    public static final int ATTR_INDEX_Z3 = 0;
    public static final int ATTR_INDEX_Z4 = 2;
    public static final int ATTR_INDEX_Z5 = 25;
    public static final int ATTR_INDEX_Z6 = 33;
    /**
     * The lowercase ...1 constants climb by one from this 21 to ATTR_INDEX_q1 at 37. ATTR_INDEX_r1
     * then jumps to 39, with ATTR_INDEX_s1 and ATTR_INDEX_t1 at 40 and 41, so no ...1 constant
     * holds 38.
     */
    public static final int ATTR_INDEX_a1 = 21;
    public static final int ATTR_INDEX_a3 = 0;
    public static final int ATTR_INDEX_a4 = 1;
    public static final int ATTR_INDEX_a5 = 3;
    /**
     * ATTR_INDEX_a6 holds 26, the same as ATTR_INDEX_S6. The other lowercase ...6 constants start
     * from 0 at ATTR_INDEX_c6 and reach 10 at ATTR_INDEX_m6.
     */
    public static final int ATTR_INDEX_a6 = 26;
    public static final int ATTR_INDEX_a7 = 34;
    public static final int ATTR_INDEX_b1 = 22;
    public static final int ATTR_INDEX_b2 = 0;
    public static final int ATTR_INDEX_b3 = 1;
    public static final int ATTR_INDEX_b4 = 2;
    public static final int ATTR_INDEX_b5 = 4;
    public static final int ATTR_INDEX_b7 = 35;
    public static final int ATTR_INDEX_c0 = 0;
    public static final int ATTR_INDEX_c1 = 23;
    public static final int ATTR_INDEX_c2 = 1;
    public static final int ATTR_INDEX_c3 = 2;
    public static final int ATTR_INDEX_c5 = 5;
    public static final int ATTR_INDEX_c6 = 0;
    public static final int ATTR_INDEX_c7 = 36;
    public static final int ATTR_INDEX_d0 = 1;
    public static final int ATTR_INDEX_d1 = 24;
    public static final int ATTR_INDEX_d2 = 2;
    public static final int ATTR_INDEX_d3 = 3;
    public static final int ATTR_INDEX_d5 = 6;
    public static final int ATTR_INDEX_d6 = 1;
    public static final int ATTR_INDEX_d7 = 37;
    public static final int ATTR_INDEX_e0 = 2;
    public static final int ATTR_INDEX_e1 = 25;
    public static final int ATTR_INDEX_e4 = 0;
    public static final int ATTR_INDEX_e6 = 2;
    public static final int ATTR_INDEX_e7 = 38;
    public static final int ATTR_INDEX_f0 = 3;
    public static final int ATTR_INDEX_f1 = 26;
    public static final int ATTR_INDEX_f3 = 1;
    public static final int ATTR_INDEX_f4 = 1;
    public static final int ATTR_INDEX_f6 = 3;
    public static final int ATTR_INDEX_f7 = 39;
    public static final int ATTR_INDEX_g0 = 4;
    public static final int ATTR_INDEX_g1 = 27;
    public static final int ATTR_INDEX_g3 = 2;
    public static final int ATTR_INDEX_g4 = 2;
    public static final int ATTR_INDEX_g6 = 4;
    public static final int ATTR_INDEX_g7 = 40;
    public static final int ATTR_INDEX_h0 = 5;
    public static final int ATTR_INDEX_h1 = 28;
    public static final int ATTR_INDEX_h3 = 3;
    public static final int ATTR_INDEX_h4 = 3;
    public static final int ATTR_INDEX_h5 = 0;
    public static final int ATTR_INDEX_h6 = 5;
    public static final int ATTR_INDEX_h7 = 41;
    public static final int ATTR_INDEX_i0 = 6;
    public static final int ATTR_INDEX_i1 = 29;
    public static final int ATTR_INDEX_i3 = 4;
    public static final int ATTR_INDEX_i4 = 4;
    public static final int ATTR_INDEX_i5 = 1;
    public static final int ATTR_INDEX_i6 = 6;
    public static final int ATTR_INDEX_i7 = 42;
    public static final int ATTR_INDEX_j0 = 7;
    public static final int ATTR_INDEX_j1 = 30;
    public static final int ATTR_INDEX_j3 = 5;
    public static final int ATTR_INDEX_j5 = 2;
    public static final int ATTR_INDEX_j6 = 7;
    public static final int ATTR_INDEX_j7 = 43;
    public static final int ATTR_INDEX_k0 = 8;
    public static final int ATTR_INDEX_k1 = 31;
    public static final int ATTR_INDEX_k3 = 7;
    public static final int ATTR_INDEX_k5 = 3;
    public static final int ATTR_INDEX_k6 = 8;
    public static final int ATTR_INDEX_k7 = 44;
    public static final int ATTR_INDEX_l0 = 9;
    public static final int ATTR_INDEX_l1 = 32;
    public static final int ATTR_INDEX_l3 = 8;
    public static final int ATTR_INDEX_l5 = 4;
    public static final int ATTR_INDEX_l6 = 9;
    public static final int ATTR_INDEX_l7 = 45;
    public static final int ATTR_INDEX_m0 = 10;
    public static final int ATTR_INDEX_m1 = 33;
    public static final int ATTR_INDEX_m3 = 9;
    public static final int ATTR_INDEX_m5 = 5;
    public static final int ATTR_INDEX_m6 = 10;
    public static final int ATTR_INDEX_m7 = 46;
    /**
     * ATTR_INDEX_n, ATTR_INDEX_o and ATTR_INDEX_p hold 0, 1 and 2, just below ATTR_INDEX_A at 3.
     * The uppercase single-letter constants then run one per letter from 3 up to ATTR_INDEX_X at
     * 26.
     */
    public static final int ATTR_INDEX_n = 0;
    public static final int ATTR_INDEX_n0 = 11;
    public static final int ATTR_INDEX_n1 = 34;
    public static final int ATTR_INDEX_n3 = 10;
    public static final int ATTR_INDEX_n5 = 6;
    public static final int ATTR_INDEX_n6 = 12;
    public static final int ATTR_INDEX_n7 = 47;
    public static final int ATTR_INDEX_o = 1;
    public static final int ATTR_INDEX_o0 = 12;
    public static final int ATTR_INDEX_o1 = 35;
    public static final int ATTR_INDEX_o5 = 7;
    /**
     * ATTR_INDEX_n6 is 12 and this one is 14, so no lowercase ...6 constant holds 11 or 13.
     */
    public static final int ATTR_INDEX_o6 = 14;
    public static final int ATTR_INDEX_o7 = 48;
    public static final int ATTR_INDEX_p = 2;
    public static final int ATTR_INDEX_p0 = 13;
    public static final int ATTR_INDEX_p1 = 36;
    public static final int ATTR_INDEX_p3 = 0;
    public static final int ATTR_INDEX_p5 = 8;
    public static final int ATTR_INDEX_p7 = 49;
    public static final int ATTR_INDEX_q0 = 14;
    public static final int ATTR_INDEX_q1 = 37;
    public static final int ATTR_INDEX_q3 = 1;
    public static final int ATTR_INDEX_q5 = 9;
    /**
     * ATTR_INDEX_q6 and ATTR_INDEX_s6 both hold 0. ATTR_INDEX_s6 through ATTR_INDEX_z6 then run
     * from 0 to 7, repeating the values of ATTR_INDEX_c6 through ATTR_INDEX_j6.
     */
    public static final int ATTR_INDEX_q6 = 0;
    public static final int ATTR_INDEX_q7 = 50;
    public static final int ATTR_INDEX_r0 = 15;
    public static final int ATTR_INDEX_r1 = 39;
    public static final int ATTR_INDEX_r3 = 2;
    public static final int ATTR_INDEX_r7 = 51;
    public static final int ATTR_INDEX_s0 = 16;
    public static final int ATTR_INDEX_s1 = 40;
    public static final int ATTR_INDEX_s3 = 3;
    public static final int ATTR_INDEX_s6 = 0;
    public static final int ATTR_INDEX_s7 = 52;
    public static final int ATTR_INDEX_t0 = 17;
    public static final int ATTR_INDEX_t1 = 41;
    public static final int ATTR_INDEX_t3 = 4;
    public static final int ATTR_INDEX_t6 = 1;
    public static final int ATTR_INDEX_t7 = 53;
    public static final int ATTR_INDEX_u0 = 18;
    public static final int ATTR_INDEX_u3 = 5;
    public static final int ATTR_INDEX_u6 = 2;
    public static final int ATTR_INDEX_u7 = 54;
    public static final int ATTR_INDEX_v0 = 19;
    public static final int ATTR_INDEX_v3 = 6;
    public static final int ATTR_INDEX_v6 = 3;
    public static final int ATTR_INDEX_v7 = 55;
    public static final int ATTR_INDEX_w0 = 20;
    public static final int ATTR_INDEX_w3 = 7;
    public static final int ATTR_INDEX_w6 = 4;
    public static final int ATTR_INDEX_w7 = 56;
    /**
     * ATTR_INDEX_x, ATTR_INDEX_y and ATTR_INDEX_z repeat the 0, 1, 2 of ATTR_INDEX_n, ATTR_INDEX_o
     * and ATTR_INDEX_p.
     */
    public static final int ATTR_INDEX_x = 0;
    public static final int ATTR_INDEX_x0 = 21;
    public static final int ATTR_INDEX_x1 = 0;
    public static final int ATTR_INDEX_x2 = 0;
    public static final int ATTR_INDEX_x3 = 8;
    public static final int ATTR_INDEX_x6 = 5;
    public static final int ATTR_INDEX_x7 = 57;
    public static final int ATTR_INDEX_y = 1;
    /**
     * The lowercase ...0 constants go from 0 at ATTR_INDEX_c0 to 21 at ATTR_INDEX_x0, and this one
     * then holds 23, so 22 belongs to no ...0 constant.
     */
    public static final int ATTR_INDEX_y0 = 23;
    public static final int ATTR_INDEX_y1 = 1;
    public static final int ATTR_INDEX_y2 = 1;
    public static final int ATTR_INDEX_y3 = 9;
    public static final int ATTR_INDEX_y6 = 6;
    public static final int ATTR_INDEX_y7 = 58;
    public static final int ATTR_INDEX_z = 2;
    public static final int ATTR_INDEX_z2 = 2;
    public static final int ATTR_INDEX_z6 = 7;
    /**
     * This 59 closes the lowercase ...7 run, which ATTR_INDEX_A7 continues at 60.
     */
    public static final int ATTR_INDEX_z7 = 59;

    /**
     * 29 entries, so the valid positions are 0 to 28, in strictly rising order;
     * Arrays.binarySearch therefore works on it. Position 12 holds 2130968987, which is also at
     * position 3 of STYLEABLE_k, position 2 of STYLEABLE_Z and position 0 of STYLEABLE_P1. A
     * position found in one array does not carry over to another.
     */
    public static final int[] STYLEABLE_a = {
        2130968650, 2130968657, 2130968658, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883,
        2130968884, 2130968925, 2130968951, 2130968952, 2130968987, 2130969111, 2130969119, 2130969125,
        2130969126, 2130969130, 2130969144, 2130969169, 2130969298, 2130969421, 2130969474, 2130969493,
        2130969494, 2130969615, 2130969619, 2130969766, 2130969780
    };

    /**
     * One entry, so only position 0 is valid and reading position 1 throws
     * ArrayIndexOutOfBoundsException. The same value also opens STYLEABLE_M1, STYLEABLE_r2 and
     * STYLEABLE_v4.
     */
    public static final int[] STYLEABLE_b = {
        16842931
    };

    /**
     * Its single value, 16843071, is also the first entry of STYLEABLE_B0.
     */
    public static final int[] STYLEABLE_c = {
        16843071
    };

    /**
     * Empty, so its length is 0, a for-each loop over it runs zero times and reading any position
     * throws ArrayIndexOutOfBoundsException. Every array initializer creates a new array, so this
     * and the equally empty STYLEABLE_q are distinct objects: STYLEABLE_d == STYLEABLE_q is false.
     */
    public static final int[] STYLEABLE_d = {
    };

    /**
     * Six entries. Its first two match positions 0 and 1 of STYLEABLE_a, and its last three also
     * appear in STYLEABLE_a at positions 13, 26 and 28, but 2130968794 at position 2 does not.
     */
    public static final int[] STYLEABLE_e = {
        2130968650, 2130968657, 2130968794, 2130969111, 2130969619, 2130969780
    };

    public static final int[] STYLEABLE_f = {
        2130969018, 2130969151
    };

    public static final int[] STYLEABLE_g = {
        16842994, 2130968722, 2130968725, 2130969287, 2130969288, 2130969417, 2130969558, 2130969566
    };

    /**
     * The same six values in the same order as STYLEABLE_t5, yet a separate array. STYLEABLE_h ==
     * STYLEABLE_t5 is false while Arrays.equals(STYLEABLE_h, STYLEABLE_t5) is true, so compare
     * contents rather than references.
     */
    public static final int[] STYLEABLE_h = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Two entries. The second, 16843161, is the whole of STYLEABLE_u5 and the first entry of
     * STYLEABLE_j.
     */
    public static final int[] STYLEABLE_i = {
        16842960, 16843161
    };

    public static final int[] STYLEABLE_j = {
        16843161, 16843849, 16843850, 16843851
    };

    public static final int[] STYLEABLE_k = {
        16842964, 16843919, 16844096, 2130968987, 2130969019, 2130969276, 2130969277, 2130969278,
        2130969604
    };

    public static final int[] STYLEABLE_l = {
        2130969595, 2130969596, 2130969600, 2130969601
    };

    public static final int[] STYLEABLE_m = {
        2130969272, 2130969273, 2130969274
    };

    public static final int[] STYLEABLE_q = {
    };

    public static final int[] STYLEABLE_r = {
        16843033, 2130969584, 2130969763, 2130969764
    };

    public static final int[] STYLEABLE_s = {
        16843074, 2130969757, 2130969758, 2130969759
    };

    public static final int[] STYLEABLE_t = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * 22 entries, so the last valid position is 21.
     */
    public static final int[] STYLEABLE_u = {
        16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968965, 2130968966,
        2130968967, 2130968968, 2130968970, 2130968971, 2130968972, 2130968973, 2130968991, 2130969053,
        2130969089, 2130969098, 2130969198, 2130969280, 2130969668, 2130969717
    };

    /**
     * At 127 entries, positions 0 to 126, this is the longest array here. Position 0 holds
     * 16842839 and position 126 holds 2130969844. Values rise strictly throughout but skip
     * numbers, e.g. 2130968589 is absent between positions 14 and 15, so an entry cannot be
     * computed from its position.
     */
    public static final int[] STYLEABLE_v = {
        16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
        2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
        2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
        2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
        2130968607, 2130968608, 2130968614, 2130968618, 2130968619, 2130968620, 2130968621, 2130968641,
        2130968695, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968727, 2130968728,
        2130968746, 2130968757, 2130968807, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814,
        2130968815, 2130968840, 2130968842, 2130968865, 2130968894, 2130968942, 2130968947, 2130968948,
        2130968954, 2130968959, 2130968978, 2130968979, 2130968983, 2130968984, 2130968986, 2130969125,
        2130969142, 2130969283, 2130969284, 2130969285, 2130969286, 2130969289, 2130969290, 2130969291,
        2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969450, 2130969451,
        2130969452, 2130969473, 2130969475, 2130969498, 2130969500, 2130969501, 2130969502, 2130969522,
        2130969527, 2130969529, 2130969530, 2130969577, 2130969578, 2130969631, 2130969691, 2130969693,
        2130969694, 2130969695, 2130969697, 2130969698, 2130969699, 2130969700, 2130969706, 2130969707,
        2130969783, 2130969784, 2130969786, 2130969787, 2130969825, 2130969835, 2130969836, 2130969837,
        2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844
    };

    public static final int[] STYLEABLE_w = {
        2130968640, 2130968651, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667,
        2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
        2130968676, 2130968677, 2130969127, 2130969128, 2130969197, 2130969356, 2130969360, 2130969428,
        2130969430, 2130969823, 2130969824
    };

    public static final int[] STYLEABLE_Y = {
        16843065, 2130969116, 2130969145, 2130969150, 2130969369, 2130969547, 2130969550, 2130969795,
        2130969798, 2130969805
    };

    public static final int[] STYLEABLE_Z = {
        2130968616, 2130968659, 2130968987, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041,
        2130969042, 2130969043, 2130969120, 2130969365, 2130969420, 2130969442, 2130969444, 2130969445,
        2130969508
    };

    /**
     * Five entries, ending with 2130969533 and 2130969541. That pair makes up all of STYLEABLE_Q3
     * and also sits side by side in STYLEABLE_b0, STYLEABLE_F0, STYLEABLE_U1, STYLEABLE_E2 and
     * STYLEABLE_r6.
     */
    public static final int[] STYLEABLE_a0 = {
        16843072, 2130968871, 2130969163, 2130969533, 2130969541
    };

    public static final int[] STYLEABLE_b0 = {
        16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968685, 2130968686, 2130968687,
        2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969106, 2130969303, 2130969304,
        2130969305, 2130969442, 2130969444, 2130969445, 2130969449, 2130969533, 2130969541, 2130969546
    };

    public static final int[] STYLEABLE_z0 = {
        2130968625
    };

    public static final int[] STYLEABLE_A0 = {
        2130969497, 2130969544
    };

    public static final int[] STYLEABLE_B0 = {
        16843071, 16843072, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737,
        2130968885, 2130968886, 2130968888, 2130968889, 2130968891
    };

    public static final int[] STYLEABLE_C0 = {
        2130968739
    };

    public static final int[] STYLEABLE_E0 = {
        16843016, 2130968743, 2130968744, 2130968745
    };

    /**
     * 42 entries, positions 0 to 41. Seven values from 16842804 to 16843237 come first, then 35
     * rising values from 2130968749.
     */
    public static final int[] STYLEABLE_F0 = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750,
        2130968754, 2130968755, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764,
        2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777,
        2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130969005,
        2130969117, 2130969131, 2130969136, 2130969511, 2130969533, 2130969541, 2130969553, 2130969708,
        2130969719
    };

    public static final int[] STYLEABLE_u1 = {
        2130968748, 2130968769, 2130968770, 2130968771, 2130969531, 2130969567, 2130969569
    };

    public static final int[] STYLEABLE_v1 = {
        2130969146, 2130969148, 2130969149
    };

    public static final int[] STYLEABLE_w1 = {
        2130968783, 2130968786
    };

    public static final int[] STYLEABLE_z1 = {
        2130968784, 2130969334, 2130969532
    };

    public static final int[] STYLEABLE_D1 = {
        2130968798, 2130968799, 2130968800, 2130968892, 2130969021, 2130969022, 2130969023, 2130969024,
        2130969025, 2130969026, 2130969027, 2130969028, 2130969036, 2130969100, 2130969359, 2130969516,
        2130969518, 2130969605, 2130969766, 2130969768, 2130969769, 2130969776, 2130969779, 2130969782
    };

    public static final int[] STYLEABLE_E1 = {
        2130969208, 2130969209
    };

    public static final int[] STYLEABLE_F1 = {
        16843173, 16843551, 16844359, 2130968626, 2130969193
    };

    public static final int[] STYLEABLE_G1 = {
        16843015, 2130968719, 2130968729, 2130968730
    };

    /**
     * 109 entries, positions 0 to 108, rising strictly. The run 2130969210 to 2130969251 also
     * appears in STYLEABLE_K1 and STYLEABLE_I1, but at different positions. For example,
     * 2130969210 is at position 52 here and at position 55 in STYLEABLE_K1, because that array has
     * three extra earlier entries (16843189, 16843190, 2130968941).
     */
    public static final int[] STYLEABLE_H1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
        16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968679,
        2130968680, 2130968681, 2130968741, 2130968875, 2130968963, 2130969069, 2130969070, 2130969071,
        2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079,
        2130969080, 2130969081, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969210,
        2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
        2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226,
        2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234,
        2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
        2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
        2130969251, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
        2130969260, 2130969411, 2130969412, 2130969458, 2130969466, 2130969809, 2130969811, 2130969826
    };

    public static final int[] STYLEABLE_I1 = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
        16843071, 16843072, 16843699, 16843700, 16843840, 2130968679, 2130968680, 2130968681, 2130968741,
        2130968872, 2130968875, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
        2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083,
        2130969084, 2130969085, 2130969086, 2130969087, 2130969201, 2130969210, 2130969211, 2130969212,
        2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
        2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
        2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
        2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
        2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969253,
        2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969271
    };

    public static final int[] STYLEABLE_J1 = {
        2130968877, 2130969471
    };

    /**
     * 111 entries, positions 0 to 110.
     */
    public static final int[] STYLEABLE_K1 = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
        16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968632, 2130968679, 2130968680, 2130968681, 2130968741, 2130968875, 2130968941, 2130968963,
        2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
        2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969085,
        2130969086, 2130969087, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215,
        2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
        2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
        2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
        2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
        2130969248, 2130969249, 2130969250, 2130969251, 2130969253, 2130969254, 2130969255, 2130969256,
        2130969257, 2130969258, 2130969259, 2130969260, 2130969411, 2130969412, 2130969458, 2130969466,
        2130969809, 2130969811
    };

    public static final int[] STYLEABLE_L1 = {
        2130969192, 2130969603
    };

    public static final int[] STYLEABLE_M1 = {
        16842931, 2130969204, 2130969205, 2130969207, 2130969252, 2130969262, 2130969263
    };

    public static final int[] STYLEABLE_N1 = {
        2130968639, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968926,
        2130968927
    };

    public static final int[] STYLEABLE_O1 = {
        2130968637, 2130968638, 2130968678, 2130968806, 2130968969, 2130969105, 2130969576, 2130969738
    };

    public static final int[] STYLEABLE_P1 = {
        2130968987
    };

    public static final int[] STYLEABLE_Q1 = {
        2130968797, 2130968987, 2130969029, 2130969030, 2130969117, 2130969553, 2130969559
    };

    public static final int[] STYLEABLE_R1 = {
        2130968682, 2130968683
    };

    public static final int[] STYLEABLE_U1 = {
        16842766, 2130968659, 2130968660, 2130968694, 2130968987, 2130969005, 2130969044, 2130969045,
        2130969117, 2130969129, 2130969358, 2130969491, 2130969511, 2130969533, 2130969541, 2130969553,
        2130969818
    };

    /**
     * Its single value, 2130968682, is also the first of the two entries in STYLEABLE_R1.
     */
    public static final int[] STYLEABLE_V1 = {
        2130968682
    };

    public static final int[] STYLEABLE_X1 = {
        2130969180, 2130969281
    };

    public static final int[] STYLEABLE_Y1 = {
        2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096
    };

    public static final int[] STYLEABLE_Z1 = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969088, 2130969097, 2130969098, 2130969099,
        2130969816
    };

    public static final int[] STYLEABLE_a2 = {
        16843017, 16843264, 2130969102
    };

    public static final int[] STYLEABLE_e2 = {
        16842755, 16842960, 16842961
    };

    /**
     * The same as STYLEABLE_e2 without its middle entry 16842960, so position 1 holds 16842961
     * here but 16842960 in STYLEABLE_e2.
     */
    public static final int[] STYLEABLE_f2 = {
        16842755, 16842961
    };

    public static final int[] STYLEABLE_g2 = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051
    };

    public static final int[] STYLEABLE_h2 = {
        16843173, 16844052
    };

    public static final int[] STYLEABLE_i2 = {
        2130968628, 2130968713, 2130968893, 2130968914, 2130969440, 2130969512, 2130969513, 2130969514,
        2130969828
    };

    public static final int[] STYLEABLE_j2 = {
        2130969303, 2130969304, 2130969305, 2130969442, 2130969444, 2130969445, 2130969447, 2130969449
    };

    public static final int[] STYLEABLE_k2 = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130968918, 2130969104, 2130969411, 2130969413, 2130969809, 2130969811
    };

    /**
     * 20 entries whose first 16 match STYLEABLE_n2. From position 16 they diverge: this array ends
     * 2130969830 to 2130969833, while STYLEABLE_n2 ends 2130969829 to 2130969832, so 2130969830 is
     * at position 16 here and position 17 there.
     */
    public static final int[] STYLEABLE_l2 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968918, 2130969104, 2130969411, 2130969413, 2130969809, 2130969811, 2130969830,
        2130969831, 2130969832, 2130969833
    };

    public static final int[] STYLEABLE_m2 = {
        2130968918, 2130968963, 2130969104, 2130969190, 2130969413, 2130969458, 2130969460, 2130969461,
        2130969462, 2130969463, 2130969570, 2130969809
    };

    public static final int[] STYLEABLE_n2 = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
        16843840, 2130968918, 2130969104, 2130969411, 2130969413, 2130969809, 2130969811, 2130969829,
        2130969830, 2130969831, 2130969832
    };

    public static final int[] STYLEABLE_o2 = {
        2130969104, 2130969413, 2130969414, 2130969415, 2130969431, 2130969433, 2130969434, 2130969813,
        2130969814, 2130969815
    };

    public static final int[] STYLEABLE_p2 = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
        2130968679, 2130968680, 2130968681, 2130968741, 2130968875, 2130969210, 2130969211, 2130969212,
        2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
        2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
        2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
        2130969237, 2130969238, 2130969239, 2130969240, 2130969242, 2130969243, 2130969244, 2130969245,
        2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969253, 2130969254,
        2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969357, 2130969362,
        2130969368, 2130969372
    };

    public static final int[] STYLEABLE_q2 = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968952, 2130968957, 2130969363, 2130969551
    };

    public static final int[] STYLEABLE_r2 = {
        16842931, 16842996, 16842997, 16843137
    };

    public static final int[] STYLEABLE_s2 = {
        2130969143, 2130969147, 2130969804
    };

    public static final int[] STYLEABLE_t2 = {
        16843436, 16843437
    };

    public static final int[] STYLEABLE_u2 = {
        2130968652, 2130968653, 2130968654, 2130968655, 2130968659
    };

    public static final int[] STYLEABLE_v2 = {
        2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311
    };

    public static final int[] STYLEABLE_w2 = {
        16843296, 16843916, 2130968977, 2130969562, 2130969563, 2130969564, 2130969565
    };

    public static final int[] STYLEABLE_E2 = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968902,
        2130968987, 2130969130, 2130969132, 2130969133, 2130969134, 2130969137, 2130969138, 2130969511,
        2130969533, 2130969541, 2130969606, 2130969608, 2130969781
    };

    public static final int[] STYLEABLE_Z2 = {
        16842766, 2130968747, 2130969531, 2130969569
    };

    public static final int[] STYLEABLE_e3 = {
        16843277, 2130968659, 2130968928, 2130968929, 2130968930, 2130968931, 2130969427, 2130969499,
        2130969845, 2130969846, 2130969847
    };

    public static final int[] STYLEABLE_o3 = {
        16843191, 16843192, 16843193, 16843194, 2130969161, 2130969173, 2130969174, 2130969181,
        2130969182, 2130969187
    };

    public static final int[] STYLEABLE_z3 = {
        16843237, 2130968734, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754, 2130969511,
        2130969533, 2130969541, 2130969597, 2130969606, 2130969608
    };

    public static final int[] STYLEABLE_A3 = {
        16843015, 2130968719, 2130968721, 2130968723, 2130968724, 2130968729, 2130968740, 2130968756,
        2130969008, 2130969015, 2130969820
    };

    public static final int[] STYLEABLE_L3 = {
        2130969598, 2130969599
    };

    public static final int[] STYLEABLE_M3 = {
        2130968953, 2130968955, 2130968956, 2130968958, 2130969199
    };

    public static final int[] STYLEABLE_N3 = {
        2130968729, 2130969820
    };

    public static final int[] STYLEABLE_Q3 = {
        2130969533, 2130969541
    };

    public static final int[] STYLEABLE_T3 = {
        2130969742, 2130969743, 2130969744, 2130969745, 2130969799, 2130969800, 2130969801
    };

    /**
     * Differs from STYLEABLE_Y3 only at position 0 (16843958 here, 16842804 there); positions 1
     * and 2 hold the same values in both.
     */
    public static final int[] STYLEABLE_U3 = {
        16843958, 16844159, 2130969280
    };

    public static final int[] STYLEABLE_Y3 = {
        16842804, 16844159, 2130969280
    };

    public static final int[] STYLEABLE_c4 = {
        2130968659, 2130968785, 2130969191
    };

    public static final int[] STYLEABLE_d4 = {
        2130969299, 2130969301, 2130969420, 2130969616, 2130969767
    };

    public static final int[] STYLEABLE_j4 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    public static final int[] STYLEABLE_k4 = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968627, 2130968878,
        2130969137, 2130969138, 2130969429, 2130969548, 2130969789
    };

    public static final int[] STYLEABLE_l4 = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969490, 2130969609
    };

    public static final int[] STYLEABLE_m4 = {
        2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378
    };

    public static final int[] STYLEABLE_n4 = {
        2130968632, 2130968963, 2130969410, 2130969412, 2130969458, 2130969809
    };

    public static final int[] STYLEABLE_o4 = {
        2130969432, 2130969435
    };

    public static final int[] STYLEABLE_p4 = {
        2130968635, 2130968915, 2130969201, 2130969379, 2130969411, 2130969554
    };

    public static final int[] STYLEABLE_q4 = {
        2130968932, 2130969202
    };

    public static final int[] STYLEABLE_r4 = {
        2130969665, 2130969666, 2130969667
    };

    public static final int[] STYLEABLE_s4 = {
        16843093, 16843097, 16843173, 2130969302, 2130969533
    };

    public static final int[] STYLEABLE_t4 = {
        2130968612, 2130968659, 2130968987, 2130969159, 2130969160, 2130969165, 2130969166, 2130969170,
        2130969171, 2130969172, 2130969184, 2130969185, 2130969186, 2130969187, 2130969196, 2130969364
    };

    public static final int[] STYLEABLE_u4 = {
        2130969110, 2130969168, 2130969366, 2130969442, 2130969447, 2130969449, 2130969533, 2130969541
    };

    public static final int[] STYLEABLE_v4 = {
        16842931, 16842964, 16842973, 16843039, 2130968697, 2130968955, 2130968956, 2130968975,
        2130968987, 2130969110, 2130969160, 2130969162, 2130969164, 2130969165, 2130969166, 2130969167,
        2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
        2130969183, 2130969185, 2130969187, 2130969188, 2130969364, 2130969533, 2130969541, 2130969610,
        2130969611, 2130969612, 2130969613, 2130969790
    };

    public static final int[] STYLEABLE_w4 = {
        2130968782, 2130969664
    };

    public static final int[] STYLEABLE_x4 = {
        2130968960, 2130968961, 2130968962, 2130969279, 2130969353, 2130969361, 2130969416, 2130969425,
        2130969436, 2130969791, 2130969792, 2130969793
    };

    public static final int[] STYLEABLE_y4 = {
        16843126, 16843465, 2130969439
    };

    public static final int[] STYLEABLE_z4 = {
        2130969594
    };

    public static final int[] STYLEABLE_A4 = {
        16842972, 16843551, 2130969241, 2130969411, 2130969826
    };

    public static final int[] STYLEABLE_B4 = {
        2130969334
    };

    public static final int[] STYLEABLE_D4 = {
        2130969370, 2130969822
    };

    public static final int[] STYLEABLE_E4 = {
        2130969441, 2130969448
    };

    public static final int[] STYLEABLE_F4 = {
        16842948, 16842987, 16842993, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050,
        2130969203, 2130969509, 2130969575, 2130969585
    };

    public static final int[] STYLEABLE_H4 = {
        2130969153
    };

    public static final int[] STYLEABLE_I4 = {
        2130968689
    };

    public static final int[] STYLEABLE_K4 = {
        16842804, 16843087, 16843088, 2130968659, 2130968933, 2130968935, 2130968987, 2130969101,
        2130969118, 2130969420, 2130969606, 2130969608, 2130969765
    };

    public static final int[] STYLEABLE_L4 = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631,
        2130968642, 2130968649, 2130968659, 2130968787, 2130968870, 2130968934, 2130969107, 2130969110,
        2130969118, 2130969139, 2130969200, 2130969495, 2130969496, 2130969519, 2130969520, 2130969521,
        2130969614, 2130969623, 2130969819, 2130969827
    };

    public static final int[] STYLEABLE_M4 = {
        2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968903, 2130968904, 2130968905,
        2130968906, 2130968907
    };

    public static final int[] STYLEABLE_X4 = {
        2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130969533,
        2130969541, 2130969606, 2130969608
    };

    public static final int[] STYLEABLE_Y4 = {
        16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968896, 2130969533, 2130969541
    };

    public static final int[] STYLEABLE_e5 = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969108, 2130969109, 2130969194, 2130969195,
        2130969371, 2130969739, 2130969740, 2130969741, 2130969746, 2130969747, 2130969748, 2130969752,
        2130969753, 2130969754, 2130969755, 2130969756, 2130969760, 2130969761, 2130969762, 2130969795,
        2130969796, 2130969797, 2130969802, 2130969803, 2130969804
    };

    public static final int[] STYLEABLE_f5 = {
        2130969572, 2130969573, 2130969574
    };

    public static final int[] STYLEABLE_g5 = {
        16843039, 2130968610, 2130968633, 2130968656, 2130968659, 2130968660, 2130968987, 2130969354,
        2130969533, 2130969541
    };

    public static final int[] STYLEABLE_r5 = {
        16842930, 16843126, 16843131, 16843362, 2130969474
    };

    public static final int[] STYLEABLE_s5 = {
        16842960, 2130968876
    };

    public static final int[] STYLEABLE_t5 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    public static final int[] STYLEABLE_u5 = {
        16843161
    };

    public static final int[] STYLEABLE_v5 = {
        2130968936
    };

    public static final int[] STYLEABLE_w5 = {
        16843044, 16843045, 16843074, 2130969557, 2130969583, 2130969627, 2130969628, 2130969632,
        2130969749, 2130969750, 2130969751, 2130969794, 2130969806, 2130969807
    };

    public static final int[] STYLEABLE_x5 = {
        2130969820
    };

    public static final int[] STYLEABLE_y5 = {
        16842754, 16842994, 16843087
    };

    /**
     * 27 entries from 2130969635 to 2130969663 in which 2130969657 and 2130969660 are absent.
     * Position p holds 2130969635 + p only for p from 0 to 21; position 22 holds 2130969658 and
     * position 26 holds 2130969663.
     */
    public static final int[] STYLEABLE_z5 = {
        2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642,
        2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650,
        2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969658, 2130969659,
        2130969661, 2130969662, 2130969663
    };

    public static final int[] STYLEABLE_b6 = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130969089, 2130969098, 2130969668, 2130969717
    };

    public static final int[] STYLEABLE_p6 = {
        2130969712
    };

    /**
     * 74 entries, positions 0 to 73, so its last valid position equals the largest ATTR_INDEX_
     * value above, ATTR_INDEX_L7. Seven values from 16842766 to 16843098 come first, then rising
     * values from 2130968702.
     */
    public static final int[] STYLEABLE_r6 = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968702, 2130968703,
        2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711,
        2130968712, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968916,
        2130968917, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001,
        2130969002, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969016,
        2130969017, 2130969020, 2130969112, 2130969113, 2130969114, 2130969115, 2130969121, 2130969122,
        2130969123, 2130969124, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969468,
        2130969469, 2130969470, 2130969487, 2130969488, 2130969489, 2130969533, 2130969541, 2130969587,
        2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969620, 2130969621,
        2130969622
    };

    /**
     * Three entries. Its position-0 value, 16842804, is also at position 0 of STYLEABLE_t,
     * STYLEABLE_u, STYLEABLE_F0, STYLEABLE_Y3, STYLEABLE_K4, STYLEABLE_L4 and STYLEABLE_R7.
     */
    public static final int[] STYLEABLE_M7 = {
        16842804, 2130969003, 2130969004
    };

    /**
     * 30 entries. Positions 5 to 10 hold 2130968879 to 2130968884, the same run found at positions
     * 3 to 8 of STYLEABLE_a.
     */
    public static final int[] STYLEABLE_Q7 = {
        16842927, 16843072, 2130968720, 2130968795, 2130968796, 2130968879, 2130968880, 2130968881,
        2130968882, 2130968883, 2130968884, 2130969298, 2130969300, 2130969355, 2130969364, 2130969418,
        2130969419, 2130969474, 2130969615, 2130969617, 2130969618, 2130969766, 2130969770, 2130969771,
        2130969772, 2130969773, 2130969774, 2130969775, 2130969777, 2130969778
    };

    public static final int[] STYLEABLE_R7 = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659, 2130969552
    };

    /**
     * All 11 entries lie between 16843552 and 16843840; none is as large as the 2130968... values
     * common in the other arrays.
     */
    public static final int[] STYLEABLE_S7 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840
    };

    public static final int[] STYLEABLE_T7 = {
        16842960, 2130968648, 2130968873, 2130968874, 2130968981, 2130969202, 2130969408, 2130969458,
        2130969586, 2130969808, 2130969810
    };

    public static final int[] STYLEABLE_U7 = {
        2130968876, 2130969504, 2130969505, 2130969506, 2130969507
    };

    public static final int[] STYLEABLE_V7 = {
        16842752, 16842970, 2130969443, 2130969446, 2130969720
    };

    public static final int[] STYLEABLE_W7 = {
        16842964, 2130968659, 2130968660
    };

    /**
     * Its single entry, 16842948, is also at position 0 of STYLEABLE_H1, STYLEABLE_I1,
     * STYLEABLE_K1, STYLEABLE_p2 and STYLEABLE_F4, and at position 1 of STYLEABLE_q2.
     */
    public static final int[] STYLEABLE_X7 = {
        16842948
    };

    /**
     * Three rising entries, so the last valid position is 2; the first, 16842960, also appears in
     * STYLEABLE_i, STYLEABLE_e2 and STYLEABLE_T7.
     */
    public static final int[] STYLEABLE_Y7 = {
        16842960, 16842994, 16842995
    };
}
