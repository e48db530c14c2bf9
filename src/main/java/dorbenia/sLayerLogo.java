/*
 * Prints a one-line banner, guarded by a static flag so that only the first construction prints.
 */
package dorbenia;

class sLayerLogo {
    public sLayerLogo(){
        if (willDisplay!=0) {
            System.out.println("Task Dorbenia Model. ( Petras Pavyzdys, 1999, Kaunas )");
            willDisplay=0;
        }
    }
    private static int willDisplay=1;
}
