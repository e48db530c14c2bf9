/*
 * Models one server in a two-server market simulation. It stores price, bound and step parameters
 * and derives a service rate zi from the Z and X values. It serves queued clients against a time
 * budget and scores profit and total cost. serveClients moves clients from the waiting count _ni
 * to the served count _ai, drawing each next service time from DorbeniaMarket.randomDouble with
 * zi. getvi and profit read the market's first two servers, so setMarket and setS_Nr must be
 * called before them.
 */
package dorbenia;

class DorbeniaServer {
    /**
     * Sets every listed field to 1 and the served count to 0; _MaxX2, _tau, _timeLeft, _ni and
     * _s_nr keep Java's default of 0 until a setter assigns them.
     */
    public DorbeniaServer() {
        _C0 = 1;
        _ai = 0;
        _MaxX1 = 1;
        _MaxY = 1;
        _MaxP = 1;
        _MinX1 = 1;
        _MinX2 = 1;
        _MinY = 1;
        _P = 1;
        _PStep = 1;
        _Z0 = 1;
        _Z1 = 1;
        _Z2 = 1;
        _X1 = 1;
        _X1Step = 1;
        _X2 = 1;
        _X2Step = 1;
        _Y = 1;
        _YStep = 1;
        _MinP = 1;
        _MinX1 = 1;
        _MinX2 = 1;
        _MinY = 1;
    }

    public double getC0() {
        return _C0;
    }
    
    public double getMaxP() {
        return this._MaxP;
    }
    
    public double getMaxX1() {
        return this._MaxX1;
    }
    
    public double getMaxX2() {
        return this._MaxX2;
    }
    
    public double getMaxY() {
        return this._MaxY;
    }
    
    public double getMinP() {
        return this._MinP;
    }
    
    public double getMinX1() {
        return this._MinX1;
    }
    
    public double getMinX2() {
        return this._MinX2;
    }
    
    public double getMinY() {
        return this._MinY;
    }
    
    public double getP() {
        return this._P;
    }
    
    public double getPStep() {
        return this._PStep;
    }
    
    public int getServedClients() {
        return _ai;
    }
    
    public double getX1() {
        return this._X1;
    }
    
    public double getX1Step() {
        return this._X1Step;
    }
    
    public double getX2() {
        return this._X2;
    }
    
    public double getX2Step() {
        return this._X2Step;
    }
    
    public double getY() {
        return this._Y;
    }
    
    public double getYStep() {
        return this._YStep;
    }
    
    public double getZ0() {
        return this._Z0;
    }
    
    public double getZ1() {
        return this._Z1;
    }
    
    public double getZ2() {
        return this._Z2;
    }
    
    /**
     * Multiplies Z0 by two saturating factors, 1 - e^(-Z1*X1) and 1 - e^(-Z2*X2), each between 0
     * and 1 for positive inputs. With all defaults of 1, zi = (1 - e^-1)^2, about 0.3996; X1 or X2
     * at 0 gives zi = 0.
     */
    public double getZi() {
        return getZ0()*(1 - Math.exp(-getZ1()*getX1()))*(1 - Math.exp(-getZ2()*getX2()));
    }
    
    public int getni() {
        return _ni;
    }
    
    public double getserviceTime() {
        return _tau;
    }
    
    /**
     * Reads only the market's first two servers, not this object's parameters, so serverList needs
     * at least two entries. For _s_nr 0 it takes server 0's price with markup (1 + Eps*P) times
     * both servers' X1, adds server 1's price times server 0's X2, and subtracts the marked-up
     * price times B1. Any other _s_nr mirrors this with server 1, X2 and B2.
     */
    public double getvi() {
        double vi;
        if(_s_nr == 0) {
            vi = 
                    _market.serverList[0].getP()*
                    (1 + _market.Eps*_market.serverList[0].getP())* 
                    _market.serverList[0].getX1() +
                    _market.serverList[0].getP()*
                    (1 + _market.Eps*_market.serverList[0].getP())*
                    _market.serverList[1].getX1() +
                    _market.serverList[1].getP()*
                    _market.serverList[0].getX2() -
                    _market.serverList[0].getP()*
                    (1 + _market.Eps*_market.serverList[0].getP())*
                    _market.GetB1();
        } else {
            vi = 
                    _market.serverList[1].getP()*
                    (1 + _market.Eps*_market.serverList[1].getP())* 
                    _market.serverList[1].getX2() +
                    _market.serverList[1].getP()*
                    (1 + _market.Eps*_market.serverList[1].getP())*
                    _market.serverList[0].getX2() +
                    _market.serverList[0].getP()*
                    _market.serverList[1].getX1() -
                    _market.serverList[1].getP()*
                    (1 + _market.Eps*_market.serverList[1].getP())*
                    _market.GetB2();
        }
        return vi;
    }
    
    /**
     * Revenue is served clients times price Y. The cost factor is Alfa1 when vi is zero or
     * positive and Alfa2 when vi is negative. Example: ai=10, Y=2, vi=5 and Alfa1=0.1 give 20 -
     * 1.1*5 = 14.5.
     */
    public double profit() {
        double cF;
        double vi = getvi();
        if (vi >= 0.0) {
            cF = _market.Alfa1;
        } else {
            cF = _market.Alfa2;
        }
        return _ai*getY() - (1 + cF)*vi;
    }
    
    /**
     * Serves clients while the current service time fits in the remaining budget and someone is
     * waiting, and returns the unused time. The last drawn _tau carries over to the next call.
     * Example: t=5, tau=2, ni=3 serves one client and leaves t=3; if the new tau is 4, the loop
     * stops and returns 3.
     */
    public double serveClients(double t) {
        while ((_tau <= t) && (_ni != 0)) {
            _ni--;
            _ai++;
            t = t - _tau;
            _tau = DorbeniaMarket.randomDouble(getZi());
        }
        return t;
    }

    public void setC0(double d) {
        _C0 = d;
    }
    
    public void setMarket(DorbeniaMarket m) {
        _market = m;
    }
    
    public void setMaxP(double d) {
        this._MaxP = d;
    }
    
    public void setMaxX1(double d) {
        this._MaxX1 = d;
    }
    
    public void setMaxX2(double d) {
        this._MaxX2 = d;
    }
    
    public void setMaxY(double d) {
        this._MaxY = d;
    }
    
    public void setMinP(double d) {
        this._MinP = d;
    }
    
    public void setMinX1(double d) {
        this._MinX1 = d;
    }
    
    public void setMinX2(double d) {
        this._MinX2 = d;
    }
    
    public void setMinY(double d) {
        this._MinY = d;
    }
    
    public void setP(double d) {
        this._P = d;
    }
    
    public void setPStep(double d) {
        this._PStep = d;
    }
    
    /**
     * A value of 0 selects the server-0 formula in getvi; any other value selects the server-1
     * formula.
     */
    public void setS_Nr(int s) {
        _s_nr = s;
    }
    
    public void setServedClients(int i) {
        _ai = i;
    }
    
    public void setX1(double d) {
        this._X1 = d;
    }
    
    public void setX1Step(double d) {
        this._X1Step = d;
    }
    
    public void setX2(double d) {
        this._X2 = d;
    }
    
    public void setX2Step(double d) {
        this._X2Step = d;
    }
    
    public void setY(double d) {
        this._Y = d;
    }
    
    public void setYStep(double d) {
        this._YStep = d;
    }
    
    public void setZ0(double d) {
        this._Z0 = d;
    }
    
    public void setZ1(double d) {
        this._Z1 = d;
    }
    
    public void setZ2(double d) {
        this._Z2 = d;
    }
    
    public void setni(int in) {
        _ni = in;
    }
    
    public void setserviceTime(double d) {
        _tau = d;
    }
    
    public double timeLeft() {
        return _timeLeft;
    }
    
    /**
     * Adds price Y to the expected waiting term ni/zi. A zi of exactly 0 substitutes
     * Double.MAX_VALUE for that term. Example: Y=1, ni=4, zi=0.5 gives 9.
     */
    public double totalCost() {
        double zi = getZi();
        double sm = 0;
        if (zi == 0) {
            sm = Double.MAX_VALUE;
        } else {
            sm = getni()/zi;
        }
        return getY() + sm;
    }
    
    /**
     * These fields are public, so they can change without the setters; _tau holds the service time
     * of the client at the head of the queue.
     */
    public double _C0, _MaxP, _MaxX1, _MaxX2, _MaxY, _MinP, _MinX1, _MinX2, 
        _MinY, _P, _PStep, _Z0, _Z1, _Z2, _X1, _X1Step, _X2, _X2Step, _Y, 
        _YStep, _tau, _timeLeft;
    /**
     * _ai counts served clients and _ni counts waiting ones; each step of serveClients moves one
     * client from _ni to _ai.
     */
    public int _ai;
    public int _ni;
    public int _s_nr;
    /**
     * Assigned by setMarket; getvi and profit dereference it.
     */
    public DorbeniaMarket _market;
};
