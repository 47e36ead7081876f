package h0;

/** A provider: zza_3() gives the object it provides. */
public interface K_2 {

    Object zza_3();
}
