package com.cytatec.game.view;

import java.util.List;

final class GameDrawMoneyView$7$1 implements Runnable{
    final List accounts;
    final GameDrawMoneyViewClosure7 outerView;
    GameDrawMoneyView$7$1(GameDrawMoneyViewClosure7 gamedrawmoneyview$7, List list)
    {
        outerView = gamedrawmoneyview$7;
        accounts = list;
    }

    @Override
    public final void run()
    {
        GameDrawMoneyView.access$1600(outerView.outerView, accounts);
    }
}
