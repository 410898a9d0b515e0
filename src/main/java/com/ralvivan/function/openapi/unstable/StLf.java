/*
 * Gives callers one process-wide handle to a tag transceiver chosen by a TransceiverModel value,
 * and lets them narrow that handle to the concrete nested class for the model. getInstanceAs
 * stores the matching nested class's eagerly built instance in the shared singlton field on the
 * first call, and every later call must name the same model. getTransceiverAs maps a Class to one
 * of the protected getters, and only the active subclass's override of its own getter returns
 * itself. Each nested class forwards init, uninit, inventory triggers and listener registration to
 * its controller or reader, and defines its own TagInfo and TagInfoListener types.
 */
package com.ralvivan.function.openapi.unstable;

import com.ralvivan.LfModelAController;
import com.ralvivan.LfModelBController;
import com.ralvivan.LfModelCController;
import com.ralvivan.LfModelDReader;

/**
 * 全局封装,
 */
public abstract class StLf
{

    /**
     * Holds the first instance handed out by getInstanceAs. Once set it is never replaced, so the
     * model chosen first stays fixed for as long as the class is loaded.
     */
    private static StLf singlton;

    /**
     * The constructor is private, so only the nested model classes below can extend StLf and no
     * other subclass can exist.
     */
    private StLf()
    {

    }

    /**
     * Returns the shared instance for the given model by storing the instance the matching nested
     * class already built. A null model throws. Example: after a first call with
     * TransceiverModelC, another call with TransceiverModelC returns the same object, while a call
     * with TransceiverModelB throws with a message naming both models.
     */
    public final static StLf getInstanceAs(TransceiverModel model)
    {
        if (model == null)
        {
            throw new IllegalArgumentException();
        }
        if (singlton != null)
        {
            if    (singlton.getTransceiverModel()!=model)
            {
                throw new IllegalArgumentException("current model is not :"+model+" but "+singlton.getTransceiverModel());
            }
            return singlton;
        }
        // Every current enum constant has a case. Calling a nested getInstance initializes that
        // class if needed, which builds its singleton.
        switch (model)
        {
            case TransceiverModelA:
                singlton = TransceiverModelA.getInstance();
                break;
            case TransceiverModelB:
                singlton = TransceiverModelB.getInstance();
                break;
            case TransceiverModelB2:
                singlton = TransceiverModelB2.getInstance();
                break;
            case TransceiverModelC:
                singlton = TransceiverModelC.getInstance();
                break;
            case TransceiverModelD:
                singlton = TransceiverModelD.getInstance();
                break;
        }
        return singlton;
    }

    /**
     * Narrows this instance to a concrete model class by comparing Class identity. The base
     * getters below return null, so asking for the active class yields this object and asking for
     * another known model class yields null. Example: with TransceiverModelD active,
     * TransceiverModelD.class returns it, TransceiverModelA.class returns null, and any other
     * class, such as StLf.class, throws.
     */
    public final <TransceiverModelX> TransceiverModelX getTransceiverAs(Class<TransceiverModelX> model)
    {
        if (model == null)
        {
            throw new IllegalArgumentException("Current devcie is not the specified model");
        }
        if (model == TransceiverModelA.class)
        {
            // The unchecked cast holds because this branch runs only when the requested class is
            // exactly TransceiverModelA and the getter returns that type or null.
            return (TransceiverModelX) this.getTransceiverAsModelA();
        }
        if (model == TransceiverModelB.class)
        {
            return (TransceiverModelX) this.getTransceiverAsModelB();
        }
        if (model == TransceiverModelB2.class)
        {
            return (TransceiverModelX) this.getTransceiverAsModelB2();
        }
        if (model == TransceiverModelC.class)
        {
            return (TransceiverModelX) this.getTransceiverAsModelC();
        }
        if (model == TransceiverModelD.class)
        {
            return (TransceiverModelX) this.getTransceiverAsModelD();
        }
        throw new IllegalArgumentException("Current devcie is not a appropriate model");
    }

    /**
     * The base versions of the five narrowing getters return null, and each nested model class
     * overrides only the one for its own type.
     */
    protected TransceiverModelA getTransceiverAsModelA()
    {
        return null;
    }

    protected TransceiverModelB getTransceiverAsModelB()
    {
        return null;
    }

    protected TransceiverModelC getTransceiverAsModelC()
    {
        return null;
    }

    protected TransceiverModelD getTransceiverAsModelD()
    {
        return null;
    }

    protected TransceiverModelB2 getTransceiverAsModelB2()
    {
        return null;
    }

    /**
     * Lets getInstanceAs compare the stored instance with a requested model; each nested class
     * returns its own constant.
     */
    protected abstract TransceiverModel getTransceiverModel();

    public enum TransceiverModel
    {
        TransceiverModelA, TransceiverModelB, TransceiverModelB2, TransceiverModelC, TransceiverModelD
    }

    /**
     * Model A wraps LfModelAController. Its singleton is built during class initialization and can
     * be reached only through StLf.getInstanceAs.
     */
    public final static class TransceiverModelA extends StLf
    {

        /**
         * The instance is created eagerly during class initialization, so getInstance never
         * returns null.
         */
        private static TransceiverModelA singlton = new TransceiverModelA();

        private final static TransceiverModelA getInstance()
        {
            return singlton;
        }

        private TransceiverModelA()
        {
            super();
        }

        /**
         * 初始化设备
         */
        public boolean init()
        {
            // Returns the controller's start result unchanged.
            return LfModelAController.getInstance().start();
        }

        /**
         * 去初始化设备,尽早调用该方法以节省资源
         */
        public void uninit()
        {
            LfModelAController.getInstance().stop();
        }

        /**
         * <p>
         * 设置标签
         */
        public void setTagListener(TagInfoListener listener)
        {
            // Null is rejected here, so this method never hands a null listener to the controller.
            if (listener == null)
            {
                throw new IllegalArgumentException("the listener must not be null");
            }
            LfModelAController.getInstance().setListener(listener);
        }

        /**
         * 启动单次发送射频命令
         * <p>
         * 以启动一次单次寻卡
         */
        public void research()
        {
            LfModelAController.getInstance().sendReadCommand();
        }


        /**
         * 启动单次发送射频命令
         * 以启动一次单次寻卡 并且由设备自行重复响应
         */
       public void repeatReply()
       {

           // Unlike research, this goes through the controller's set command rather than its read
           // command.
           LfModelAController.getInstance().sendSetCommand();



       }

        @Override
        protected TransceiverModel getTransceiverModel()
        {
            return TransceiverModel.TransceiverModelA;
        }

        @Override
        protected TransceiverModelA getTransceiverAsModelA()
        {
            return this;
        }


        /**
         * Tag data handed to a Model A listener. The class is abstract, so each value comes from a
         * concrete subclass created outside this file.
         */
        public abstract static class TagInfo
        {

            /**
             * <p>
             * 获取标签的ID (64位)
             */
            public abstract long uid();

            /**
             * 国家代码
             */
            public abstract int countryCode();


            /**
             * <p>
             * 获取标签的类型
             */
            public abstract TagType type();

            public enum TagType
            {
                EMID, // ：id卡
                FDX_B // ：动物卡
            }
        }


        /**
         * The callback type passed to setTagListener; it receives Model A TagInfo only.
         */
        public abstract static class TagInfoListener
        {
            public abstract void onNewTag(TagInfo tagInfo);
        }
    }

    /**
     * Model B shares LfModelBController with Model B2, and every call tells the two apart by
     * passing TransceiverModelB to getInstance.
     */
    public final static class TransceiverModelB extends StLf
    {

        private static TransceiverModelB singlton = new TransceiverModelB();

        private final static TransceiverModelB getInstance()
        {
            return singlton;
        }

        private TransceiverModelB()
        {
            super();
        }

        /**
         * 初始化设备
         */
        public boolean init()
        {
            return LfModelBController.getInstance(TransceiverModel.TransceiverModelB).start();

        }

        /**
         * 去初始化设备,尽早调用该方法以节省资源
         */
        public void uninit()
        {
            LfModelBController.getInstance(TransceiverModel.TransceiverModelB).stop();
        }

        public void stopInventory()
        {

            // On the Model B controller, stopInventory maps to sendAndAwaitAck and
            // trigInventoryOnce maps to transmit.
            LfModelBController.getInstance(TransceiverModel.TransceiverModelB).sendAndAwaitAck();
        }


        public void trigInventoryOnce()
        {

            LfModelBController.getInstance(TransceiverModel.TransceiverModelB).transmit();
        }

        /**
         * <p>
         * 设置标签
         */
        public void setTagListener(TagInfoListener listener)
        {
            if (listener == null)
            {
                throw new IllegalArgumentException("the listener must not be null");
            }
            // Uses setListenerB, the listener setter that Model B2 also uses on the same
            // controller class.
            LfModelBController.getInstance(TransceiverModel.TransceiverModelB).setListenerB(listener);
        }

        @Override
        protected TransceiverModel getTransceiverModel()
        {
            return TransceiverModel.TransceiverModelB;
        }

        @Override
        protected TransceiverModelB getTransceiverAsModelB()
        {
            return this;
        }

        /**
         * Tag data for Model B listeners. Because equals and hashCode are final, every subclass
         * compares by countryCode and uid only.
         */
        public abstract static class TagInfo
        {

            /**
             * <p>
             * 获取标签的ID (64位)
             */
            public abstract long uid();

            /**
             * 国家代码
             */
            public abstract int countryCode();

            /**
             * Boxed so that null can mean not yet computed. It is filled on the first hashCode
             * call and reused afterwards, which relies on uid and countryCode staying fixed for
             * the object's lifetime.
             */
            private Integer hashCodeCache = null;

            @Override
            public final int hashCode()
            {
                if (this.hashCodeCache == null)
                {
                    // Folds the 64-bit uid into an int by adding its high and low halves to
                    // countryCode, with int overflow wrapping. Example: uid 0x0000000100000002
                    // with countryCode 3 gives 3 + 1 + 2 = 6.
                    this.hashCodeCache = this.countryCode() + (int) (this.uid() >> 32) + (int) this.uid();
                }
                return this.hashCodeCache;
            }

            @Override
            public final boolean equals(Object obj)
            {

                if (obj == null)
                {
                    return false;
                }

                // The instanceof test names this nested TagInfo, so a Model B tag never equals a
                // Model B2 tag even when all fields match.
                if (!(obj instanceof TagInfo))
                {
                    return false;
                }

                final TagInfo objCasted = (TagInfo) obj;

                // Rejects cheaply before the field checks, but equal hashes still need those
                // checks. Example: uids 0x0000000100000002 and 0x0000000200000001 with the same
                // countryCode both hash to countryCode + 3, and equals fails at the uid check.
                if (this.hashCode() != objCasted.hashCode())
                {
                    return false;
                }

                if (this.countryCode() != objCasted.countryCode())
                {
                    return false;
                }

                if (this.uid() != objCasted.uid())
                {
                    return false;
                }

                return true;
            }
        }

        public abstract static class TagInfoListener
        {
            public abstract void onNewTag(TagInfo tagInfo);
        }
    }

    /**
     * Model B2 mirrors Model B but passes TransceiverModelB2 where Model B passes
     * TransceiverModelB.
     */
    public final static class TransceiverModelB2 extends StLf
    {

        private static TransceiverModelB2 singlton = new TransceiverModelB2();

        private final static TransceiverModelB2 getInstance()
        {
            return singlton;
        }

        private TransceiverModelB2()
        {
            super();
        }



        /**
         * 初始化设备
         */
        public boolean init()
        {
            return LfModelBController.getInstance(TransceiverModel.TransceiverModelB2).start();

        }

        /**
         * 去初始化设备,尽早调用该方法以节省资源
         */
        public void uninit()
        {
            LfModelBController.getInstance(TransceiverModel.TransceiverModelB2).stop();
        }

        public void stopInventory()
        {

            LfModelBController.getInstance(TransceiverModel.TransceiverModelB2).sendAndAwaitAck();
        }


        public void trigInventoryOnce()
        {

            LfModelBController.getInstance(TransceiverModel.TransceiverModelB2).transmit();
        }

        /**
         * <p>
         * 设置标签
         */
        public void setTagListener(TagInfoListener listener)
        {
            if (listener == null)
            {
                throw new IllegalArgumentException("the listener must not be null");
            }
            LfModelBController.getInstance(TransceiverModel.TransceiverModelB2).setListenerB(listener);
        }

        @Override
        protected TransceiverModel getTransceiverModel()
        {
            return TransceiverModel.TransceiverModelB2;
        }

        @Override
        protected TransceiverModelB2 getTransceiverAsModelB2()
        {
            return this;
        }

        /**
         * Same equality rules as Model B's TagInfo, but as a separate class, so tags of the two
         * models never compare equal.
         */
        public abstract static class TagInfo
        {

            /**
             * <p>
             * 获取标签的ID (64位)
             */
            public abstract long uid();

            /**
             * 国家代码
             */
            public abstract int countryCode();

            private Integer hashCodeCache = null;

            @Override
            public final int hashCode()
            {
                if (this.hashCodeCache == null)
                {
                    this.hashCodeCache = this.countryCode() + (int) (this.uid() >> 32) + (int) this.uid();
                }
                return this.hashCodeCache;
            }

            @Override
            public final boolean equals(Object obj)
            {

                if (obj == null)
                {
                    return false;
                }

                if (!(obj instanceof TagInfo))
                {
                    return false;
                }

                final TagInfo objCasted = (TagInfo) obj;

                if (this.hashCode() != objCasted.hashCode())
                {
                    return false;
                }

                if (this.countryCode() != objCasted.countryCode())
                {
                    return false;
                }

                if (this.uid() != objCasted.uid())
                {
                    return false;
                }

                return true;
            }
        }

        public abstract static class TagInfoListener
        {
            public abstract void onNewTag(TagInfo tagInfo);
        }
    }

    /**
     * Model C forwards to LfModelCController. Its startInventory calls transmit, the same
     * controller call that Model B makes in trigInventoryOnce.
     */
    public final static class TransceiverModelC extends StLf
    {

        private static TransceiverModelC singlton = new TransceiverModelC();

        private final static TransceiverModelC getInstance()
        {
            return singlton;
        }

        private TransceiverModelC()
        {
            super();
        }

        /**
         * 初始化设备
         */
        public boolean init()
        {
            return LfModelCController.getInstance().start();
        }

        /**
         * 去初始化设备,尽早调用该方法以节省资源
         */
        public void uninit()
        {
            LfModelCController.getInstance().stop();
        }

        public void stopInventory()
        {

            LfModelCController.getInstance().sendAndAwaitAck();
        }


        public void startInventory()
        {

            LfModelCController.getInstance().transmit();
        }

        /**
         * <p>
         * 设置标签
         */
        public void setTagListener(TagInfoListener listener)
        {
            if (listener == null)
            {
                throw new IllegalArgumentException("the listener must not be null");
            }
            LfModelCController.getInstance().setListener(listener);
        }

        @Override
        protected TransceiverModel getTransceiverModel()
        {
            return TransceiverModel.TransceiverModelC;
        }

        @Override
        protected TransceiverModelC getTransceiverAsModelC()
        {
            return this;
        }

        /**
         * Model C tags carry only a uid and keep Object's identity-based equality.
         */
        public abstract static class TagInfo
        {

            /**
             * <p>
             * 获取标签的ID (64位)
             */
            public abstract long uid();


        }

        public abstract static class TagInfoListener
        {
            public abstract void onNewTag(TagInfo tagInfo);
        }
    }

    /**
     * Model D forwards to LfModelDReader, which takes its listener through setTagInfoListener.
     * This class has no inventory trigger methods.
     */
    public final static class TransceiverModelD extends StLf
    {

        private static TransceiverModelD singlton = new TransceiverModelD();

        private final static TransceiverModelD getInstance()
        {
            return singlton;
        }

        private TransceiverModelD()
        {
            super();
        }

        /**
         * 初始化设备
         */
        public boolean init()
        {
            return LfModelDReader.getInstance().start();
        }

        /**
         * 去初始化设备,尽早调用该方法以节省资源
         */
        public void uninit()
        {
            LfModelDReader.getInstance().stop();
        }


        /**
         * <p>
         * 设置标签
         */
        public void setTagListener(TagInfoListener listener)
        {
            if (listener == null)
            {
                throw new IllegalArgumentException("the listener must not be null");
            }
            LfModelDReader.getInstance().setTagInfoListener(listener);
        }

        @Override
        protected TransceiverModel getTransceiverModel()
        {
            return TransceiverModel.TransceiverModelD;
        }

        @Override
        protected TransceiverModelD getTransceiverAsModelD()
        {
            return this;
        }

        /**
         * Model D tags expose flags and a country code alongside uid. No equals is defined here,
         * so equality is Object identity.
         */
        public abstract static class TagInfo
        {

            /**
             * <p>
             * 获取标签的ID (64位)
             */
            public abstract long uid();

            public abstract boolean dataBlockFlag();


            /**
             * <p>
             * 获取标签的是否为动物
             */
            public abstract boolean animalFlag();

            /**
             * <p>
             * 获取标签的国家代码
             */
            public abstract int countryCode();

            public abstract long getFirst64BitsAsLong();

        }


        public abstract static class TagInfoListener
        {
            public abstract void onNewTag(TagInfo tagInfo);
        }
    }
}
